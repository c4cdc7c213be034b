/*
 * Casts the Hilt component to CodeAddingInjector and calls j with this fragment, and allows back
 * navigation unless a subclass overrides it.
 */
package adding

import di.HiltFragment
import locate.finder.maps.uiparts.screens.code.adding.CodeAddingFragment

/** Hilt base of the code adding screen. */
abstract class BaseFragment(layout: Int) : HiltFragment(layout) {
    override fun inject(component: Any) = (component as CodeAddingInjector).j(this as CodeAddingFragment)

    open fun allowsBackNavigation(): Boolean = true
}
