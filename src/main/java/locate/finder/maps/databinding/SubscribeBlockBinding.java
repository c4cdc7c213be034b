/*
 * Wraps a subscribe block that is already inflated. With no inflate method, it is built only by
 * bind on a view the caller found, as FragmentSubscriptionBinding does for its include.
 */
package locate.finder.maps.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import locate.finder.maps.R;

/** View binding of res/layout/subscribe_block.xml, written out as the build's view binding would generate it. */
public final class SubscribeBlockBinding {
  private final LinearLayout rootView;
  public final Button btnContinue;
  public final TextView tvSubsInfo;

  private SubscribeBlockBinding(LinearLayout rootView, Button btnContinue, TextView tvSubsInfo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvSubsInfo = tvSubsInfo;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubscribeBlockBinding bind(View rootView) {
    // The root must be a LinearLayout, and the lookups search only this block's subtree.
    return new SubscribeBlockBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnContinue),
        rootView.findViewById(R.id.tvSubsInfo));
  }
}
