/*
 * Holds the settings layout under a LinearLayout root: a profile avatar and nickname, plus four
 * buttons for logout, privacy policy, terms and support. Either inflate overload ends in bind,
 * which looks up all six children once and passes them in constructor order.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import locate.finder.maps.R;

/** View binding of res/layout/settings.xml, written out as the build's view binding would generate it. */
public final class SettingsBinding {
  private final LinearLayout rootView;
  public final ImageView ivProfileAvatar;
  public final TextView tvProfileNickname;
  public final Button btnProfileLogout;
  public final Button btnSettingsPrivacyPolicy;
  public final Button btnSettingsTerms;
  public final Button btnSettingsSupport;

  private SettingsBinding(LinearLayout rootView, ImageView ivProfileAvatar, TextView tvProfileNickname,
      Button btnProfileLogout, Button btnSettingsPrivacyPolicy, Button btnSettingsTerms, Button btnSettingsSupport) {
    this.rootView = rootView;
    this.ivProfileAvatar = ivProfileAvatar;
    this.tvProfileNickname = tvProfileNickname;
    this.btnProfileLogout = btnProfileLogout;
    this.btnSettingsPrivacyPolicy = btnSettingsPrivacyPolicy;
    this.btnSettingsTerms = btnSettingsTerms;
    this.btnSettingsSupport = btnSettingsSupport;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching waits until the next line.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static SettingsBinding bind(View rootView) {
    // The four buttons share a type, so only their position here ties each id to its field. A
    // layout lacking an id leaves that field null rather than failing.
    return new SettingsBinding((LinearLayout) rootView, rootView.findViewById(R.id.ivProfileAvatar),
        rootView.findViewById(R.id.tvProfileNickname), rootView.findViewById(R.id.btnProfileLogout),
        rootView.findViewById(R.id.btnSettingsPrivacyPolicy), rootView.findViewById(R.id.btnSettingsTerms),
        rootView.findViewById(R.id.btnSettingsSupport));
  }
}
