/*
 * Builder Hilt uses to create a retained component for an activity. It ignores the saved-state
 * holder, and each build() returns a fresh ActivityRetainedComponent tied to the one singleton
 * component.
 */
package di;

public final class ActivityRetainedBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
{
  public final SingletonComponent singletonComponent;

  public ActivityRetainedBuilder(SingletonComponent singletonComponentImpl) {
    this.singletonComponent = singletonComponentImpl;
  }

  @Override
  public ActivityRetainedBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
    // The holder is dropped, so nothing built from this builder depends on saved state.
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponent(singletonComponent);
  }
}
