/*
 * Declares the single injection entry, c, that the splash screen's Hilt base calls.
 */
package splash;

import locate.finder.maps.uiparts.screens.splash.SplashFragment;

/**
 * The fragment component must implement this, or the cast in the screen's Hilt base fails.
 */
public interface SplashInjector {

    public void c(SplashFragment fragment);
}
