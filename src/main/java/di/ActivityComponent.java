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
        public final wc.a_2.c_2 a() 
        {
                int ignored = com.google.common.collect.e_2.y;
                com.google.common.collect.j_2 viewModelKeys = new com.google.common.collect.j_2<>("locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel");
                ViewModelFactory viewModelFactory = new ViewModelFactory(singletonComponent, activityRetainedComponent);
                return new wc.a_2.c_2(viewModelKeys, viewModelFactory);
        }

        @Override
        public final void b(MainActivity mainActivity) 
        {
                mainActivity.viewModel = singletonComponent.buildLocatorRepository();
        }

        @Override
        public final ViewModelSubcomponent c() {
                    return new ViewModelSubcomponent(singletonComponent, activityRetainedComponent, activityComponent);
        }
}
