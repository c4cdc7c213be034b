/*
 * Injects the login fragment by casting the Hilt component to LoginInjector and calling l.
 */
package login

import di.HiltFragment
import locate.finder.maps.uiparts.screens.login.LoginFragment

/** Hilt base of the login screen. */
abstract class BaseFragment : HiltFragment() {
    override fun inject(component: Any) = (component as LoginInjector).l(this as LoginFragment)
}
