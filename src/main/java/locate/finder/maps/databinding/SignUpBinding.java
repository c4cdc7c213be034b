/*
 * Holds the sign-up form under a LinearLayout root: a profile image; name, email, first name, last
 * name and password inputs; a name box with an arrow icon; and continue and sign-in buttons. bind
 * just casts, and the constructor resolves all ten children by id.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import locate.finder.maps.R;

/** View binding of res/layout/sign_up.xml, written out as the build's view binding would generate it. */
public final class SignUpBinding {
  private final LinearLayout rootView;
  public final ImageView ivAuthProfile;
  public final EditText nameInput;
  public final EditText emailInput;
  /**
   * The field is typed LinearLayout, so the view under this id must be one. Otherwise the implicit
   * cast of findViewById's result throws ClassCastException.
   */
  public final LinearLayout btnAuthNameBox;
  public final ImageView arrowIcon;
  public final EditText etAuthFirstName;
  public final EditText etAuthLastName;
  public final EditText passwordInput;
  public final Button btnAuthContinue;
  public final Button bntAuthSignin;

  private SignUpBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.ivAuthProfile = rootView.findViewById(R.id.ivAuthProfile);
    this.nameInput = rootView.findViewById(R.id.nameInput);
    this.emailInput = rootView.findViewById(R.id.emailInput);
    this.btnAuthNameBox = rootView.findViewById(R.id.btnAuthNameBox);
    this.arrowIcon = rootView.findViewById(R.id.arrowIcon);
    this.etAuthFirstName = rootView.findViewById(R.id.etAuthFirstName);
    this.etAuthLastName = rootView.findViewById(R.id.etAuthLastName);
    this.passwordInput = rootView.findViewById(R.id.passwordInput);
    this.btnAuthContinue = rootView.findViewById(R.id.btnAuthContinue);
    // bntAuthSignin is both the id and the field name here, so renaming one means renaming the
    // other.
    this.bntAuthSignin = rootView.findViewById(R.id.bntAuthSignin);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static SignUpBinding bind(View rootView) {
    return new SignUpBinding((LinearLayout) rootView);
  }
}
