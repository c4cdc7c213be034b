/*
 * Component that outlives an activity's configuration changes. It holds one retained lifecycle
 * object and creates activity-component builders that carry it together with the singleton
 * component.
 */
package di;

public final class ActivityRetainedComponent
    extends ActivityRetainedComponentBase
{

  public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> builderProvider;

  public ActivityRetainedComponent(SingletonComponent singletonComponentImpl) {
    this.singletonComponent = singletonComponentImpl;
    // Must run in the constructor: getActivityRetainedLifecycle dereferences builderProvider and
    // would throw a NullPointerException before it is set.
    initialize();
  }

  public final SingletonComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedSelf = this;


  public static final class BuilderProvider<T> implements javax.inject.Provider<T> {

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
  }

  private void initialize() {
    // DoubleCheck makes the first get create the RetainedLifecycleImpl, and later calls return
    // that same object, so one lifecycle is shared per retained component.
    this.builderProvider = dagger.internal.DoubleCheck.provider(new BuilderProvider<>());
  }

  @Override
  public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return builderProvider.get();
  }

  @Override
  public final ComponentPair b() {
    return new ComponentPair(singletonComponent, activityRetainedSelf);
  }
}
