/*
 * Declares d, which the sign-up Hilt base calls with its fragment during injection.
 */
package app.signup;

import locate.finder.maps.uiparts.screens.signup.SignUpFragment;

/**
 * The fragment component must implement this, or the cast in the screen's Hilt base fails.
 */
public interface SignUpInjector {

    public void d(SignUpFragment fragment);
}
