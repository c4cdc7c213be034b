/*
 * Holds the login form: username and password EditTexts and a continue button under a LinearLayout
 * root. Both inflate overloads end in bind, which resolves the three children by id for the
 * private constructor.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import locate.finder.maps.R;

/** View binding of res/layout/login.xml, written out as the build's view binding would generate it. */
public final class LoginBinding {
  private final LinearLayout rootView;
  public final EditText etLoginUsername;
  public final EditText etLoginPassword;
  public final Button btnLoginContinue;

  private LoginBinding(LinearLayout rootView, EditText etLoginUsername, EditText etLoginPassword, Button btnLoginContinue) {
    this.rootView = rootView;
    this.etLoginUsername = etLoginUsername;
    this.etLoginPassword = etLoginPassword;
    this.btnLoginContinue = btnLoginContinue;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    // The two EditTexts share a type, so their order in this call alone decides which field gets
    // which view.
    return new LoginBinding((LinearLayout) rootView, rootView.findViewById(R.id.etLoginUsername),
        rootView.findViewById(R.id.etLoginPassword), rootView.findViewById(R.id.btnLoginContinue));
  }
}
