/*
 * Holds the main layout: a CoordinatorLayout root with a fragment container and a snackbar anchor
 * view. bind resolves both by id, and the private constructor stores them.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import locate.finder.maps.R;

/** View binding of res/layout/main.xml, written out as the build's view binding would generate it. */
public final class MainBinding {
  private final CoordinatorLayout rootView;
  public final FragmentContainerView mainFragmentContainer;
  public final View snackbarAnchor;

  private MainBinding(CoordinatorLayout rootView, FragmentContainerView mainFragmentContainer, View snackbarAnchor) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
    this.snackbarAnchor = snackbarAnchor;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    // The id main_fragment_container feeds the field mainFragmentContainer. A root that is not a
    // CoordinatorLayout fails the cast before either lookup runs.
    return new MainBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.main_fragment_container),
        rootView.findViewById(R.id.snackbarAnchor));
  }
}
