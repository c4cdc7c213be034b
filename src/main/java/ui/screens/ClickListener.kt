/*
 * A single View.OnClickListener shared by several screens. The action number chooses what a click
 * does, and owner is cast to the type that action expects, so a mismatched pair throws
 * ClassCastException when clicked. Action 0 submits a code, 1 zooms the tracking map in, 2
 * dismisses a dialog, 3 opens the privacy link in a browser, and any other value opens the
 * subscription through MainActivity's view model.
 */
package ui.screens

import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.model.RuntimeRemoteException as RemoteMapException
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.code.adding.CodeAddingFragment
import locate.finder.maps.uiparts.screens.location.TrackingFragment
import locate.finder.maps.uiparts.screens.subscription.SubscriptionFragment
import onboarding.SecondSubscriptionOnboardingFragment
import com.google.android.gms.maps.CameraUpdateFactory

class ClickListener(private val owner: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> (owner as CodeAddingFragment).submitCode()
            1 -> (owner as TrackingFragment).apply {
                val map = viewModel.googleMap
                // A RemoteException from zoomIn is rethrown as the maps library's
                // RuntimeRemoteException.
                val update = try {
                    CameraUpdateFactory.zoomIn()
                } catch (e: RemoteException) {
                    throw RemoteMapException(e)
                }
                map.moveCamera(update)
            }
            2 -> (owner as AlertDialog).dismiss()
            3 -> {
                val fragment = owner as SecondSubscriptionOnboardingFragment
                val url = fragment.getString(R.string.privacy_link)
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> (owner as SubscriptionFragment).apply {
                (activity as MainActivity).viewModel.openSubscription(requireContext())
            }
        }
    }
}
