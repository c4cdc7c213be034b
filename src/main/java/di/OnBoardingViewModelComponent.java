/*
 * View-model component that tells Hilt how to build OnBoardingViewModel. Its map holds just that
 * class and its provider, and no assisted factories are offered, so a Hilt request for any other
 * view model finds no entry.
 */
package di;

import locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel;

public final class OnBoardingViewModelComponent
        extends ViewModelComponentBase
{
        public OnBoardingViewModelProvider viewModelProvider;

        public OnBoardingViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
          this.viewModelProvider = new OnBoardingViewModelProvider<>(singletonComponent);
        }
      
        @Override
        public final java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
          OnBoardingViewModelProvider provider = viewModelProvider;
          return java.util.Collections.singletonMap(OnBoardingViewModel.class, provider);
        }

        @Override
        public final java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
          return java.util.Collections.emptyMap();
        }
      
        public static final class OnBoardingViewModelProvider<T> implements javax.inject.Provider<T> {
          public final SingletonComponent singletonComponent;
      
          public OnBoardingViewModelProvider(SingletonComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
          }
      
          @Override
          @SuppressWarnings("unchecked")
          public final T get() {
            return (T) new OnBoardingViewModel(singletonComponent.tokenStoreProvider.get(),
                    singletonComponent.authRepositoryProvider.get());
          }
        }
}
