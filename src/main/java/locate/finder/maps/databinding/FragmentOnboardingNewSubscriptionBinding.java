/*
 * Holds the views of the first subscription onboarding layout: two buttons, a trial text, a links
 * box text and a privacy link text, all under a LinearLayout root. Inflation always goes through
 * bind, which resolves all five children by id in one pass and hands them to the private
 * constructor.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import locate.finder.maps.R;

/** View binding of res/layout/fragment_onboarding_new_subscription.xml, written out as the build's view binding would generate it. */
public final class FragmentOnboardingNewSubscriptionBinding {
  private final LinearLayout rootView;
  public final Button btnContinue;
  public final TextView tvTrial;
  public final TextView tvUnboardingLinksBox2;
  public final Button btnOnboardingStart;
  public final TextView tvPrivacyLink;

  private FragmentOnboardingNewSubscriptionBinding(LinearLayout rootView, Button btnContinue, TextView tvTrial, TextView tvUnboardingLinksBox2, Button btnOnboardingStart, TextView tvPrivacyLink) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvTrial = tvTrial;
    this.tvUnboardingLinksBox2 = tvUnboardingLinksBox2;
    this.btnOnboardingStart = btnOnboardingStart;
    this.tvPrivacyLink = tvPrivacyLink;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingNewSubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingNewSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_new_subscription, parent, false);
    // addView runs only after an unattached inflation, so the parent receives the root exactly
    // once.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentOnboardingNewSubscriptionBinding bind(View rootView) {
    // Arguments are matched to the constructor by position. Swapping two ids of the same type,
    // such as the two buttons or the three text views, still compiles but binds the wrong view to
    // each field.
    return new FragmentOnboardingNewSubscriptionBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnContinue),
        rootView.findViewById(R.id.tvTrial),
        rootView.findViewById(R.id.tvUnboardingLinksBox2),
        rootView.findViewById(R.id.btnOnboardingStart),
        rootView.findViewById(R.id.tvPrivacyLink));
  }
}
