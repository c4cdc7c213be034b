/*
 * Declares the single injection entry, k, that BaseSettingsFragment calls with the settings
 * fragment.
 */
package settings;

import locate.finder.maps.uiparts.screens.settings.SettingsFragment;

/**
 * The fragment component must implement this, or the cast in the screen's Hilt base fails.
 */
public interface SettingsInjector {

    public void k(SettingsFragment fragment);
}
