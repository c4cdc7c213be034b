/*
 * Holds the marker item layout, a FrameLayout with one photo ImageView, which the constructor
 * looks up when bind wraps a root.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import locate.finder.maps.R;

/** View binding of res/layout/item_marker.xml, written out as the build's view binding would generate it. */
public final class ItemMarkerBinding {
  private final FrameLayout rootView;
  public final ImageView itemMarkerPhoto;

  private ItemMarkerBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.itemMarkerPhoto = rootView.findViewById(R.id.itemMarkerPhoto);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, so callers always state the parent and whether to attach.
   */
  public static ItemMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_marker, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemMarkerBinding bind(View rootView) {
    return new ItemMarkerBinding((FrameLayout) rootView);
  }
}
