/*
 * Injects the code sharing screen through the CodeSharingInjector cast on the Hilt component,
 * passing the layout on to HiltFragment.
 */
package sharing

import di.HiltFragment
import locate.finder.maps.uiparts.screens.code.sharing.CodeSharingFragment

/** Hilt base of the code sharing screen. */
abstract class BaseCodeFragment(layout: Int) : HiltFragment(layout) {
    override fun inject(component: Any) = (component as CodeSharingInjector).n(this as CodeSharingFragment)

    /**
     * Open, so a subclass may refuse back navigation; the default allows it.
     */
    open fun allowsBackNavigation(): Boolean = true
}
