/*
 * Application base that owns the app-wide component and injects the app before normal startup. The
 * component manager creates the SingletonComponent on first request, so the call in onCreate
 * builds it.
 */
package di;

import android.app.Application;

import locate.finder.maps.LocateFinderApp;

public abstract class BaseLocateApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(() -> new SingletonComponent(
          new dagger.hilt.android.internal.modules.ApplicationContextModule(this), new se.a_2(), new se.b_2(), new pd.a0_2()));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag limits injection to one pass. It runs before super.onCreate so the app's fields are
    // set first, and the cast fails with ClassCastException for any subclass other than
    // LocateFinderApp.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject((LocateFinderApp) this);
    }
    super.onCreate();
  }
}
