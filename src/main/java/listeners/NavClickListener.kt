/*
 * Routes link clicks by kind through the fragment's NavController. Only kind 2 does anything;
 * every other kind falls through the when, and the click has no effect.
 */
package listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import locate.finder.maps.R

/** Navigation links; kind 2 is sign-up's sign-in link, which leads to the login screen. */
class NavClickListener(val kind: Int, val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> fragment.findNavController().navigate(R.id.action_auth_to_login)
        }
    }
}
