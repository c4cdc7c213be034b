/*
 * Fragment-level component that sets each app fragment's fields when Hilt injects it. Every
 * dependency comes from the SingletonComponent's memoized providers, so all fragments share the
 * same repositories, ad managers and trackers, while each injection builds a new view model around
 * them. The view-model factory is taken from the activity component, so fragments and their
 * activity resolve OnBoardingViewModel the same way.
 */
package di;

import locate.finder.maps.uiparts.screens.code.adding.CodeAddingFragment;
import locate.finder.maps.uiparts.screens.code.sharing.CodeSharingFragment;
import locate.finder.maps.uiparts.screens.container.HomeFragment;
import locate.finder.maps.uiparts.screens.location.TrackingFragment;
import locate.finder.maps.uiparts.screens.login.LoginFragment;
import locate.finder.maps.uiparts.screens.onboarding.OnBoardingContainerFragment;
import locate.finder.maps.uiparts.screens.settings.SettingsFragment;
import locate.finder.maps.uiparts.screens.signup.SignUpFragment;
import locate.finder.maps.uiparts.screens.splash.SplashFragment;

import app.tracking2.TrackingViewModel;

public final class FragmentComponentImpl
    extends FragmentComponentBase
{
        public final SingletonComponent singletonComponent;
        public final ActivityComponent activityComponent;

        public FragmentComponentImpl(SingletonComponent singletonComponentImpl, ActivityComponent activityComponentImpl) {
            this.singletonComponent = singletonComponentImpl;
            this.activityComponent = activityComponentImpl;
        }
    
        
        @Override
        public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() 
        {
                // Delegating keeps the fragment's factory identical to the activity's, which
                // registers only OnBoardingViewModel.
                return activityComponent.getHiltInternalFactoryFactory();
        }
        
        @Override
        public final void b(HomeFragment homeFragment) 
        {
                // tokenStoreProvider yields the single AppOpenAdManager, built on first use from
                // the settings repository and the CompositeAnalytics tracker.
                homeFragment.appOpenAdManager = singletonComponent.tokenStoreProvider.get();
        }

        

        @Override
        public final void c(SplashFragment splashFragment) 
        {
                // A new SplashViewModel is made on every injection, so state held in it does not
                // carry over to another fragment instance.
                splashFragment.viewModel = new splash.SplashViewModel(singletonComponent.settingsRepositoryProvider.get(), singletonComponent.tokenStoreProvider.get());
        }

        

        @Override
        public final void d(SignUpFragment signUpFragment) 
        {
                signUpFragment.appOpenAdManager = singletonComponent.tokenStoreProvider.get();
                signUpFragment.interstitialAdManager = singletonComponent.interstitialAdManagerProvider.get();
                signUpFragment.viewModel = new app.signup.SignUpViewModel(singletonComponent.settingsRepositoryProvider.get(), singletonComponent.locationRepositoryProvider.get());
        }

        

        @Override
        public final void h(TrackingFragment trackingFragment) 
        {
                // locationNotificationManagerProvider hands out the one GpsNotificationManager.
                trackingFragment.locationNotificationManager = singletonComponent.locationNotificationManagerProvider.get();
                qe.LocatorRepository locatorRepository = singletonComponent.locationRepositoryProvider.get();
                qe.SettingsRepository settingsRepository = singletonComponent.settingsRepositoryProvider.get();
                ads.InterstitialAdApi interstitialAdManager = singletonComponent.interstitialAdManagerProvider.get();
                // The constructor takes the ad manager first, then the locator and settings
                // repositories; SettingsViewModel below uses the same argument order.
                TrackingViewModel trackingViewModel = new TrackingViewModel(interstitialAdManager, locatorRepository, settingsRepository);
                trackingFragment.viewModel = trackingViewModel;
                trackingFragment.rewardedAdManager = singletonComponent.rewardedAdManagerProvider.get();
        }

        /**
         * The no-argument injectors e, f, g, i and m return at once, so the screens bridged to
         * them receive no fields from this component.
         */
        @Override
        public final void e() 
        {
        }

        @Override
        public final void f() 
        {
        }

        @Override
        public final void g() 
        {
        }

        @Override
        public final void i() 
        {
        }

        @Override
        public final void j(CodeAddingFragment codeAddingFragment) 
        {
                // The first get on locationRepositoryProvider also creates the Retrofit service,
                // the HTTP client and the database behind it, so this injection can be the one
                // that starts them; later calls reuse them.
                codeAddingFragment.viewModel = new ui.screens.CodeAddingViewModel(singletonComponent.locationRepositoryProvider.get(), 
                                                singletonComponent.interstitialAdManagerProvider.get());
        }

        @Override
        public final void k(SettingsFragment settingsFragment) 
        {
                qe.SettingsRepository settingsRepository = singletonComponent.settingsRepositoryProvider.get();
                qe.LocatorRepository locatorRepository = singletonComponent.locationRepositoryProvider.get();
                ads.InterstitialAdApi interstitialAdManager = singletonComponent.interstitialAdManagerProvider.get();
                settingsFragment.viewModel = new settings.SettingsViewModel(interstitialAdManager, locatorRepository, settingsRepository);
        }

        @Override
        public final void l(LoginFragment loginFragment) 
        {
                // AuthViewModel takes the settings repository before the locator repository,
                // unlike TrackingViewModel, so keep that order when changing either constructor.
                loginFragment.viewModel = new login.AuthViewModel(singletonComponent.settingsRepositoryProvider.get(), singletonComponent.locationRepositoryProvider.get());
        }

        @Override
        public final void m() 
        {
        }

        @Override
        public final void n(CodeSharingFragment codeSharingFragment) 
        {
                codeSharingFragment.viewModel = new sharing.CodeSharingViewModel(singletonComponent.locationRepositoryProvider.get(), singletonComponent.interstitialAdManagerProvider.get());
        }

        @Override
        public final void o(OnBoardingContainerFragment fragment2) 
        {
                // analyticsManager receives the CompositeAnalytics held by authRepositoryProvider,
                // the same object the ad managers and MainViewModel report to.
                fragment2.analyticsManager = singletonComponent.authRepositoryProvider.get();
        }
}
