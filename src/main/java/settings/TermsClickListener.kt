/*
 * Opens the terms_link string resource as a URI in whichever app handles ACTION_VIEW, started from
 * the given fragment.
 */
package settings

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import locate.finder.maps.R

/** Opens the terms of use in a viewer. */
class TermsClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.terms_link))))
    }
}
