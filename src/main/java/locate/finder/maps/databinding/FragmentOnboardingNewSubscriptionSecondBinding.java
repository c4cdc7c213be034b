/*
 * Holds the views of the second subscription onboarding layout: a close image button, a start
 * button and three text views, all under a LinearLayout root. inflate creates the tree unattached
 * and optionally adds it to parent. bind then looks up all five children by id for the private
 * constructor.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import locate.finder.maps.R;

/** View binding of res/layout/fragment_onboarding_new_subscription_second.xml, written out as the build's view binding would generate it. */
public final class FragmentOnboardingNewSubscriptionSecondBinding {
  private final LinearLayout rootView;
  public final ImageButton ibClose;
  public final TextView textView6;
  public final TextView textView15;
  public final TextView tvUnboardingLinksBox2;
  public final Button btnOnboardingStart;

  private FragmentOnboardingNewSubscriptionSecondBinding(LinearLayout rootView, ImageButton ibClose, TextView textView6, TextView textView15, TextView tvUnboardingLinksBox2, Button btnOnboardingStart) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.textView6 = textView6;
    this.textView15 = textView15;
    this.tvUnboardingLinksBox2 = tvUnboardingLinksBox2;
    this.btnOnboardingStart = btnOnboardingStart;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingNewSubscriptionSecondBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root belongs to no hierarchy yet.
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingNewSubscriptionSecondBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a LinearLayout, or the cast in bind throws ClassCastException.
    View root = inflater.inflate(R.layout.fragment_onboarding_new_subscription_second, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentOnboardingNewSubscriptionSecondBinding bind(View rootView) {
    // textView6, textView15 and tvUnboardingLinksBox2 are all TextView, so only their position in
    // this call ties each id to the right field.
    return new FragmentOnboardingNewSubscriptionSecondBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.ibClose),
        rootView.findViewById(R.id.textView6),
        rootView.findViewById(R.id.textView15),
        rootView.findViewById(R.id.tvUnboardingLinksBox2),
        rootView.findViewById(R.id.btnOnboardingStart));
  }
}
