/*
 * Holds the subscription layout's views, including the included subscribe block as its own
 * SubscribeBlockBinding. The block's button and text are reached through incSubscribe. Only the
 * three-argument inflate exists here.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import locate.finder.maps.R;

/** View binding of res/layout/fragment_subscription.xml, written out as the build's view binding would generate it. */
public final class FragmentSubscriptionBinding {
  private final LinearLayout rootView;
  /**
   * Built from the include's root view, so the block's btnContinue and tvSubsInfo are searched for
   * only inside that subtree.
   */
  public final SubscribeBlockBinding incSubscribe;
  public final Button btnSubscribe;
  public final LinearLayout llUnboardingLinksBox;

  private FragmentSubscriptionBinding(LinearLayout rootView, SubscribeBlockBinding incSubscribe, Button btnSubscribe,
      LinearLayout llUnboardingLinksBox) {
    this.rootView = rootView;
    this.incSubscribe = incSubscribe;
    this.btnSubscribe = btnSubscribe;
    this.llUnboardingLinksBox = llUnboardingLinksBox;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentSubscriptionBinding bind(View rootView) {
    return new FragmentSubscriptionBinding((LinearLayout) rootView,
        SubscribeBlockBinding.bind(rootView.findViewById(R.id.incSubscribe)), rootView.findViewById(R.id.btnSubscribe),
        rootView.findViewById(R.id.llUnboardingLinksBox));
  }
}
