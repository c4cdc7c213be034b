/*
 * Handles one click by acting on one of three fragments, chosen by the mode number given at
 * construction. Mode 0 forwards the click to the tracking screen's view model. Mode 1 finishes
 * onboarding. Any other value flushes settings in the background and navigates to auth. The target
 * is cast to the fragment type its mode expects, so a mismatched pair throws ClassCastException
 * only when clicked.
 */
package app.tracking2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import extensions.navController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.location.TrackingFragment
import locate.finder.maps.uiparts.screens.settings.SettingsFragment
import onboarding.NewSubscriptionOnboardingFragment
import settings.SettingsFlushJob

class ActionClickListener(
        private val mode: Int,
        private val target: Fragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (target as TrackingFragment).viewModel.onActionClick()
            }
            1 -> {
                (target as NewSubscriptionOnboardingFragment).apply {
                    // The first-run flag is cleared before the activity's view model is
                    // initialized. apply saves it asynchronously, so the write may still be
                    // pending when the calls below run.
                    preferences.edit().putBoolean(
                            "is_first_run",
                            false
                    ).apply()

                    (activity as MainActivity).viewModel.initialize(
                            requireContext()
                    )

                    viewModel.logEvent(
                            requireContext(),
                            8
                    )
                }
            }
            else -> {
                (target as SettingsFragment).apply {
                    // launch does not wait, so navigation to auth starts while the flush job may
                    // still be running on the IO dispatcher.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = SettingsFlushJob(viewModel))
                    (activity as MainActivity).navController().navigate(
                            ActionOnlyNavDirections(R.id.action_global_to_auth)
                    )
                }
            }
        }
    }
}
