/*
 * Injects the splash screen by casting the Hilt component to SplashInjector and passing itself to
 * c.
 */
package splash

import di.HiltFragment
import locate.finder.maps.uiparts.screens.splash.SplashFragment

/** Hilt base of the splash screen. */
abstract class BaseFragment : HiltFragment() {
    override fun inject(component: Any) = (component as SplashInjector).c(this as SplashFragment)
}
