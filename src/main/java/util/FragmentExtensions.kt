/*
 * Forwards keyboard hiding for a fragment to KeyboardHelper.
 */
package util

import androidx.fragment.app.Fragment

object FragmentExtensions {
    fun hideKeyboard(fragment: Fragment) = KeyboardHelper.hide(fragment)
}
