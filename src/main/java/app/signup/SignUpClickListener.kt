package app.signup

import android.view.View
import app.login.settings.ClickListener
import locate.finder.maps.uiparts.screens.signup.SignUpFragment

/** Sign-up's name-box toggle: the shared click listener's sign-up branch (shows/hides the name fields). */
class SignUpClickListener(fragment: SignUpFragment) : View.OnClickListener by ClickListener(fragment, 4)
