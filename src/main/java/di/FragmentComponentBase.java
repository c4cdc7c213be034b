package di;

import onboarding.OnBoardingInjector;
import onboarding.OnBoardingSecondInjector;
import onboarding.SecondSubscriptionOnboardingInjector;

public abstract class FragmentComponentBase implements dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, adding.CodeAddingInjector, sharing.CodeSharingInjector, home.HomeInjector,
    app.tracking2.FragmentInjector, login.LoginInjector, onboarding.OnBoardingFirstInjector,
    onboarding.OnBoardingThirdInjector, onboarding.NewSubscriptionOnboardingInjector, OnBoardingInjector,
    OnBoardingSecondInjector, SecondSubscriptionOnboardingInjector, settings.SettingsInjector,
    app.signup.SignUpInjector, splash.SplashInjector
{
}
