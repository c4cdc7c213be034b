/*
 * Submits the entered code when the keyboard's done key is pressed, by calling the fragment's
 * submitCode.
 */
package adding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import locate.finder.maps.uiparts.screens.code.adding.CodeAddingFragment

/** The keyboard's done action submits the entered code. */
class EditorActionListener(private val fragment: CodeAddingFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Every other action returns false, so the editor's default handling still runs; for
        // example, next moves the focus.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.submitCode()
        // True marks the action as consumed, so the default done handling is skipped.
        return true
    }
}
