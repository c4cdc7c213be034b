/*
 * Injects the settings screen by casting the Hilt component to SettingsInjector and passing itself
 * to k.
 */
package settings

import di.HiltFragment
import locate.finder.maps.uiparts.screens.settings.SettingsFragment

/** Hilt base of the settings screen. */
abstract class BaseSettingsFragment : HiltFragment() {
    override fun inject(component: Any) = (component as SettingsInjector).k(this as SettingsFragment)
}
