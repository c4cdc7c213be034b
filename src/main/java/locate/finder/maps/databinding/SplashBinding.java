/*
 * Holds the splash layout: a FrameLayout root with one Lottie animation view, resolved by id in
 * bind.
 */
package locate.finder.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.airbnb.lottie.LottieAnimationView;
import locate.finder.maps.R;

/** View binding of res/layout/splash.xml, written out as the build's view binding would generate it. */
public final class SplashBinding {
  private final FrameLayout rootView;
  public final LottieAnimationView lottieSplashView;

  private SplashBinding(FrameLayout rootView, LottieAnimationView lottieSplashView) {
    this.rootView = rootView;
    this.lottieSplashView = lottieSplashView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    // Only the root is cast. The animation view is whatever findViewById finds, and it is null
    // when the id is absent.
    return new SplashBinding((FrameLayout) rootView, rootView.findViewById(R.id.lottieSplashView));
  }
}
