/*
 * Fragment-component builder returned by ActivityComponent.c(). The fragment passed in is ignored,
 * and each build() returns a new FragmentComponentImpl backed by the singleton and activity
 * components, which all fragments of that activity share.
 */
package di;

public final class ViewModelSubcomponent implements dagger.hilt.android.internal.builders.FragmentComponentBuilder
{
        public final ActivityComponent activityComponent;
        public final SingletonComponent singletonComponent;

        public ViewModelSubcomponent(SingletonComponent singletonComponent,
                ActivityRetainedComponent activityRetainedComponent,
                ActivityComponent activityComponent) {
          this.singletonComponent = singletonComponent;
          this.activityComponent = activityComponent;
        }

        @Override
        public ViewModelSubcomponent fragment(androidx.fragment.app.Fragment fragment) {
          return this;
        }

        @Override
        public FragmentComponentImpl build() {
          return new FragmentComponentImpl(singletonComponent, activityComponent);
        }
}
