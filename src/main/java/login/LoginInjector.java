/*
 * Declares the call that injects a LoginFragment's dependencies from the fragment component.
 */
package login;

import locate.finder.maps.uiparts.screens.login.LoginFragment;

/**
 * The fragment component must implement this, or the cast in the screen's Hilt base fails.
 */
public interface LoginInjector {

    public void l(LoginFragment fragment);
}
