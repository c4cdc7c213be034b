/*
 * Holds one member row's views: name and address texts, a profile image and a show switch, all
 * under a LinearLayout root. bind only casts, and the constructor resolves the four children by
 * id.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import locate.finder.maps.R;

/** View binding of res/layout/item_member.xml, written out as the build's view binding would generate it. */
public final class ItemMemberBinding {
  private final LinearLayout rootView;
  public final TextView itemMemberName;
  public final TextView itemMemberAddress;
  public final ImageView itemMemberImageProfile;
  public final SwitchCompat itemMemberSwitchShow;

  private ItemMemberBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.itemMemberName = rootView.findViewById(R.id.itemMemberName);
    this.itemMemberAddress = rootView.findViewById(R.id.itemMemberAddress);
    this.itemMemberImageProfile = rootView.findViewById(R.id.itemMemberImageProfile);
    this.itemMemberSwitchShow = rootView.findViewById(R.id.itemMemberSwitchShow);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent. Passing a parent with attachToParent false keeps the
   * row's XML layout params and leaves attaching to the caller.
   */
  public static ItemMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemMemberBinding bind(View rootView) {
    return new ItemMemberBinding((LinearLayout) rootView);
  }
}
