package di;

import androidx.activity.q_2;

import locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel;

public final class OnBoardingViewModelComponent
        extends ViewModelComponentBase
{
        public OnBoardingViewModelProvider viewModelProvider;

        public OnBoardingViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
          this.viewModelProvider = new OnBoardingViewModelProvider<>(singletonComponent);
        }
      
        @Override
        public final com.google.common.collect.h_2 a() {
          OnBoardingViewModelProvider provider = viewModelProvider;
          q_2.r("locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel", provider);
          return com.google.common.collect.h_2.d(1, new Object []{"locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel",
                                                       provider} , null);
        }
      
        public static final class OnBoardingViewModelProvider<T> implements bd.a_2<T> {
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
