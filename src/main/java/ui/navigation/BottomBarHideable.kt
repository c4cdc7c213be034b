/*
 * Two calls that let screens hide or restore the activity's bottom bar.
 */
package ui.navigation

/** An activity whose bottom bar the screens of [BottomBarFragment] hide or show. */
interface BottomBarHideable {
    fun hide()
    fun show()
}
