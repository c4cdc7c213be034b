/*
 * Activity-level Hilt component that gives each activity its view-model factory, injects
 * MainActivity and creates the fragment-level builder. It keeps the singleton and retained
 * components it was built from and passes them down, so everything reached through it shares the
 * same app-wide instances.
 */
package di;

import locate.finder.maps.uiparts.activity.MainActivity;

public final class ActivityComponent extends ActivityComponentBase
{
        public final SingletonComponent singletonComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public final ActivityComponent activityComponent = this;
        
        public ActivityComponent(SingletonComponent singletonComponent,
                    ActivityRetainedComponent activityRetainedComponent) {
                    this.singletonComponent = singletonComponent;
                    this.activityRetainedComponent = activityRetainedComponent;
                }
            
        
        @Override
        public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() 
        {
                // Only OnBoardingViewModel is registered as a Hilt view model, so the default
                // factories send just that class to the Hilt factory. The ViewModelFactory then
                // builds an OnBoardingViewModelComponent whose map supplies it.
                java.util.Map<Class<?>, Boolean> viewModelKeys = java.util.Collections.singletonMap(locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel.class, true);
                ViewModelFactory viewModelFactory = new ViewModelFactory(singletonComponent, activityRetainedComponent);
                return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelFactory);
        }

        @Override
        public final void b(MainActivity mainActivity) 
        {
                // Each call builds a new MainViewModel through buildLocatorRepository, so the view
                // model itself is not cached here, though its dependencies are app-wide
                // singletons.
                mainActivity.viewModel = singletonComponent.buildLocatorRepository();
        }

        @Override
        public final ViewModelSubcomponent c() {
                    return new ViewModelSubcomponent(singletonComponent, activityRetainedComponent, activityComponent);
        }
}
