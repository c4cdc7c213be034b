/*
 * Holds the onboarding container's views: a ViewPager2 and a next button under a LinearLayout
 * root. inflate builds the tree and bind resolves both children by id, so the fields are set once
 * and never change.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import locate.finder.maps.R;

/** View binding of res/layout/fragment_onboarding_container.xml, written out as the build's view binding would generate it. */
public final class FragmentOnboardingContainerBinding {
  private final LinearLayout rootView;
  public final ViewPager2 vpOnboarding;
  public final Button btnOnboardingNext;

  private FragmentOnboardingContainerBinding(LinearLayout rootView, ViewPager2 vpOnboarding, Button btnOnboardingNext) {
    this.rootView = rootView;
    this.vpOnboarding = vpOnboarding;
    this.btnOnboardingNext = btnOnboardingNext;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /** The pager under the name NextClickListener reads. */
  public ViewPager2 getViewPager() {
    // Returns the same instance as vpOnboarding. The field is final, so both names always give the
    // same pager.
    return vpOnboarding;
  }

  public static FragmentOnboardingContainerBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_container, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentOnboardingContainerBinding bind(View rootView) {
    // The cast needs the layout's root to be a LinearLayout. A missing id leaves its field null,
    // since findViewById returns null when nothing matches.
    return new FragmentOnboardingContainerBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.vpOnboarding),
        rootView.findViewById(R.id.btnOnboardingNext));
  }
}
