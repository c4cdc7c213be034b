/*
 * Runs one of five click actions chosen by an integer code, casting the stored target to the type
 * that action expects. Codes 0 and 1 act on small helper objects, 2 recenters the tracking map, 3
 * finishes onboarding and goes home, and any other code toggles the sign-up name fields.
 */
package app.login.settings

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.location.TrackingFragment
import locate.finder.maps.uiparts.screens.signup.SignUpFragment
import onboarding.SecondSubscriptionOnboardingFragment
import ui.click.f_2
import app.login.settings.m0_2

/**
 * If the target's type does not match the branch picked by action, the click throws
 * ClassCastException; building the listener does not check this.
 */
class ClickListener(val target: Any?, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as m0_2).cancel()
            1 -> {
                val view = target as f_2

                // Clear the text, then let the owner refresh its state
                val editText = view.e
                if (editText != null) {
                    editText.text?.clear()

                    view.q()
                }
            }


            // Jumps the camera to the active tracking marker without animation, at zoom 17 with
            // zero tilt and bearing; it needs an active tracking that has a marker.
            2 -> (target as TrackingFragment).run {
                val viewModel = viewModel
                val googleMap = viewModel.googleMap
                val location = viewModel.activeTracking?.marker?.position
                googleMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            location!!,
                            17f,
                            0f,
                            0f
                        )
                    )
                )
            }

            3 -> (target as SecondSubscriptionOnboardingFragment).let { view ->
                view.preferences.edit().putBoolean("is_first_run", false)
                    .apply()

                // The hosting activity must be MainActivity: navigation goes through its view
                // model, while the event goes through the fragment's own.
                val activity = view.activity as MainActivity
                activity.viewModel.navigateHome(view.requireContext())
                view.viewModel.logEvent(
                    view.requireContext(),
                    8
                )
            }

            else -> (target as SignUpFragment).run {
                // Toggle both name fields and flip the arrow accordingly
                binding.apply {
                    etAuthFirstName.isVisible = !etAuthFirstName.isVisible
                }

                binding.apply {
                    etAuthLastName.isVisible = !etAuthLastName.isVisible
                }
                // The arrow follows only the first-name field: a click that shows the fields sets
                // the down arrow, and one that hides them sets the up arrow.
                binding.arrowIcon.let { icon ->
                    if (binding.etAuthFirstName.isVisible) {
                        icon.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down)
                        )
                    } else {
                        icon.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up)
                        )
                    }
                }
            }
        }
    }
}
