package ui.navigation

<<<<<<< HEAD
/** A host activity whose bottom bar a screen can hide or show (BottomBarFragment asks it). */
=======
/** An activity whose bottom bar the screens of [BottomBarFragment] hide or show. */
>>>>>>> iss7
interface BottomBarHideable {
    fun hide()
    fun show()
}
