/*
 * Builder for the view-model component. The saved-state handle and lifecycle setters ignore their
 * arguments and return this, so each build() gives an OnBoardingViewModelComponent that draws only
 * on the singleton component.
 */
package di;

public final class ViewModelFactory implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder
{
        public final SingletonComponent singletonComponent;
        
        public final ActivityRetainedComponent activityRetainedComponent;

        public ViewModelFactory(SingletonComponent singletonComponent,
                ActivityRetainedComponent activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelFactory savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelFactory viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public OnBoardingViewModelComponent build() {
            // A new component per build, but its provider reads the shared singleton providers, so
            // view models built through it share dependencies.
            return new OnBoardingViewModelComponent(singletonComponent, activityRetainedComponent);
        }
}
