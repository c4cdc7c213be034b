/*
 * One click listener serves two screens, chosen by action. Action 0 finishes subscription
 * onboarding, and any other value opens a support email from settings. The fragment must be of the
 * matching type, or the cast throws ClassCastException.
 */
package onboarding

import additional.AdVisibilityChanger
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import locate.finder.maps.R
import locate.finder.maps.uiparts.screens.settings.SettingsFragment

class OnboardingClickListener(
    private val action: Int,
    private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (fragment as NewSubscriptionOnboardingFragment).run {
                    // Clearing is_first_run records that onboarding has been completed.
                    preferences.edit().putBoolean("is_first_run", false).apply()
                    (fragment.activity as AdVisibilityChanger).changeAdVisibility()
                   // Event id 6 is logged for deep-link installs and 5 otherwise, through the view
                   // model rather than the analytics manager directly.
                   val eventId = if (fragment.preferences.getBoolean(
                           "is_deeplink_download",
                           false
                       ))6 else 5
                    viewModel.logEvent(requireContext(),eventId)
                }
            }
            else -> {
                (fragment as SettingsFragment).run {
                    // ACTION_SENDTO takes the support_mail string as its data URI and adds a fixed
                    // subject line. If no installed app handles it, startActivity throws
                    // ActivityNotFoundException.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse(getString(R.string.support_mail))
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            "Locator problem"
                        )
                    }
                    startActivity(intent)
                }
            }
        }
    }
}
