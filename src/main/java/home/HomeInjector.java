/*
 * Declares b, which the home screen's Hilt base calls on the first attach with its HomeFragment.
 */
package home;

import locate.finder.maps.uiparts.screens.container.HomeFragment;

/**
 * The fragment component must implement this, or the cast in the screen's Hilt base fails.
 */
public interface HomeInjector {

    public void b(HomeFragment fragment);
}
