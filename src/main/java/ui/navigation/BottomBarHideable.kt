package ui.navigation

/** A host activity whose bottom bar a screen can hide or show (BottomBarFragment asks it). */
interface BottomBarHideable {
    fun hide()
    fun show()
}
