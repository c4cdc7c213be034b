/*
 * Binds the code sharing layout, holding the tracker code text and the share button found under
 * its LinearLayout root. Both inflate overloads end in bind, which does the lookups.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import locate.finder.maps.R;

/** View binding of res/layout/fragment_code_sharing.xml, written out as the build's view binding would generate it. */
public final class FragmentCodeSharingBinding {
  private final LinearLayout rootView;
  public final TextView tvYourTrackerCode;
  public final Button btnShareMyCode;

  private FragmentCodeSharingBinding(LinearLayout rootView, TextView tvYourTrackerCode, Button btnShareMyCode) {
    this.rootView = rootView;
    this.tvYourTrackerCode = tvYourTrackerCode;
    this.btnShareMyCode = btnShareMyCode;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCodeSharingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCodeSharingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_code_sharing, parent, false);
    // Passing true with a null parent throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentCodeSharingBinding bind(View rootView) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentCodeSharingBinding((LinearLayout) rootView, rootView.findViewById(R.id.tvYourTrackerCode),
        rootView.findViewById(R.id.btnShareMyCode));
  }
}
