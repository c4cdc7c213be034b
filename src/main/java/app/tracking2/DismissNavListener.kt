/*
 * When a dialog is dismissed, sends the user from the tracking screen either to the subscription
 * screen or to code adding. The choice depends on subscription status and on whether public
 * sharers are loaded.
 */
package app.tracking2

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import extensions.navController
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.location.TrackingFragment

class DismissNavListener(private val fragment: TrackingFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        with(fragment) {
            // Subscription is chosen only for users without a subscription who already have at
            // least one public sharer; a null or empty list leads to code adding.
            if (!viewModel.settingsRepository.getSettings().hasSubscription &&
                    !viewModel.publicSharers.value.isNullOrEmpty()
            ) {
                (activity as MainActivity).navController().navigate(
                        ActionOnlyNavDirections(R.id.action_global_to_subscription)
                )
            } else {
                (activity as MainActivity).navController().navigate(
                        ActionOnlyNavDirections(R.id.action_global_to_code_adding)
                )
            }
        }
    }
}
