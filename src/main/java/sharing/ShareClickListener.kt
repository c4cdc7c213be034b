/*
 * Shares the tracker code shown on the code sharing screen as plain text through the system
 * chooser.
 */
package sharing

import android.content.Intent
import android.view.View
import locate.finder.maps.R
import locate.finder.maps.uiparts.screens.code.sharing.CodeSharingFragment

/** Action 0: sends the shown tracker code with a share intent. */
class ShareClickListener(val action: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // owner must be a CodeSharingFragment, or this cast throws ClassCastException.
        val fragment = owner as CodeSharingFragment
        // Whatever the view shows is sent, so an empty code is shared if none has loaded yet.
        val code = fragment.binding.tvYourTrackerCode.text.toString()
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_text, code))
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
