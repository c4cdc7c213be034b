/*
 * Holds the views of the tracking layout, all under a CoordinatorLayout root: the map container,
 * the members list, the zoom, location and member buttons, a header text, two linear groups and a
 * snackbar anchor. Unlike most sibling bindings, the constructor itself runs every findViewById,
 * so bind only casts. Each field is set once, from the tree as it stands when the binding is made.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import locate.finder.maps.R;

/** View binding of res/layout/fragment_tracking.xml, written out as the build's view binding would generate it. */
public final class FragmentTrackingBinding {
  private final CoordinatorLayout rootView;
  public final FragmentContainerView mapView;
  public final RecyclerView rvListMembers;
  public final ImageButton btnAddNewMember;
  public final ImageButton btnZoomAdd;
  public final ImageButton btnZoomRemove;
  public final ImageButton btnMyLocation;
  public final ImageButton btnListMembers;
  public final TextView tvMembersHeader;
  public final LinearLayout llMapMembersGroup;
  public final LinearLayout llNoResults;
  /**
   * Typed as a plain View, so any view type under this id in the layout satisfies it.
   */
  public final View snackbarAnchor;

  private FragmentTrackingBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
    // Lookups run once against this root. Views added later under these ids are never picked up,
    // and a missing id leaves its field null.
    this.mapView = rootView.findViewById(R.id.mapView);
    this.rvListMembers = rootView.findViewById(R.id.rvListMembers);
    this.btnAddNewMember = rootView.findViewById(R.id.btnAddNewMember);
    this.btnZoomAdd = rootView.findViewById(R.id.btnZoomAdd);
    this.btnZoomRemove = rootView.findViewById(R.id.btnZoomRemove);
    this.btnMyLocation = rootView.findViewById(R.id.btnMyLocation);
    this.btnListMembers = rootView.findViewById(R.id.btnListMembers);
    this.tvMembersHeader = rootView.findViewById(R.id.tvMembersHeader);
    this.llMapMembersGroup = rootView.findViewById(R.id.llMapMembersGroup);
    this.llNoResults = rootView.findViewById(R.id.llNoResults);
    this.snackbarAnchor = rootView.findViewById(R.id.snackbarAnchor);
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentTrackingBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller gets a root that is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragmentTrackingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tracking, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentTrackingBinding bind(View rootView) {
    // The cast is the only check here. A root that is not a CoordinatorLayout throws before any
    // lookup runs.
    return new FragmentTrackingBinding((CoordinatorLayout) rootView);
  }
}
