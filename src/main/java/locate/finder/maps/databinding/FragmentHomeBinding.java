/*
 * Holds the home layout's views: a bottom navigation bar and a FrameLayout under a LinearLayout
 * root. Both inflate overloads build the tree and end in bind, which looks each child up by id
 * once and stores it in a final field.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import locate.finder.maps.R;

/** View binding of res/layout/fragment_home.xml, written out as the build's view binding would generate it. */
public final class FragmentHomeBinding {
  private final LinearLayout rootView;
  public final BottomNavigationView mainBottomNav;
  public final FrameLayout navHomeHostFragment;

  private FragmentHomeBinding(LinearLayout rootView, BottomNavigationView mainBottomNav, FrameLayout navHomeHostFragment) {
    this.rootView = rootView;
    this.mainBottomNav = mainBottomNav;
    this.navHomeHostFragment = navHomeHostFragment;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only supplies layout params, and the next
    // line does any attaching, so bind always gets the same root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    return new FragmentHomeBinding((LinearLayout) rootView, rootView.findViewById(R.id.mainBottomNav),
        rootView.findViewById(R.id.nav_home_host_fragment));
  }
}
