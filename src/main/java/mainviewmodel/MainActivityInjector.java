/*
 * Declares the call that injects a MainActivity's dependencies from the activity component.
 */
package mainviewmodel;

import locate.finder.maps.uiparts.activity.MainActivity;

/**
 * The activity component must implement this, or the cast in BaseActivity fails.
 */
public interface MainActivityInjector {

    public void b(MainActivity activity);
}
