/*
 * Casts the Hilt fragment component to SignUpInjector and passes this SignUpFragment to its d.
 */
package app.signup

import di.HiltFragment
import locate.finder.maps.uiparts.screens.signup.SignUpFragment

/** Hilt base of the sign-up screen. */
abstract class BaseFragment : HiltFragment() {
    override fun inject(component: Any) = (component as SignUpInjector).d(this as SignUpFragment)
}
