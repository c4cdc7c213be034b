/*
 * When a dialog is dismissed, always navigates to code sharing through the main activity's nav
 * controller. The fragment must be attached to a MainActivity, or the cast throws.
 */
package app.tracking2

import android.content.DialogInterface
import androidx.navigation.ActionOnlyNavDirections
import extensions.navController
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.location.TrackingFragment

class DismissSharingListener(private val fragment: TrackingFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        with(fragment) {
            (activity as MainActivity).navController().navigate(
                    ActionOnlyNavDirections(R.id.action_global_to_code_sharing)
            )
        }
    }
}
