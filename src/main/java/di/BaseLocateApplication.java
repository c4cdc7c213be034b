package di;

import android.app.Application;

import locate.finder.maps.LocateFinderApp;

public abstract class BaseLocateApplication extends Application implements zc.b_2 {
  public final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

  @Override
  public final Object a() {
    return componentManager.a();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) a()).inject((LocateFinderApp) this);
    }
    super.onCreate();
  }
}
