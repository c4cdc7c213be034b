/*
 * Closes the soft keyboard through InputMethodManager, using the window token of a view tied to
 * the fragment.
 */
package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard from the fragment's focused view (or its root view). */
object KeyboardHelper {
    fun hide(fragment: Fragment) {
        // Prefers the activity's focused view, then the fragment's root; with neither, nothing
        // happens.
        val view: View = fragment.activity?.currentFocus ?: fragment.view ?: return
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
