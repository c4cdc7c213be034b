/*
 * Abstract fragment component that joins Hilt's fragment interfaces with the app's injector
 * interfaces. The onboarding and subscription injectors are bridged here to the single-letter
 * abstract methods that FragmentComponentImpl implements. The other injector interfaces are met by
 * methods FragmentComponentImpl overrides directly.
 */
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
    // The injector interfaces' methods, handed to the names the generated component implements.
    public abstract void e();
    public abstract void f();
    public abstract void g();
    public abstract void i();
    public abstract void m();
    public abstract void h(locate.finder.maps.uiparts.screens.location.TrackingFragment fragment);
    public abstract void o(locate.finder.maps.uiparts.screens.onboarding.OnBoardingContainerFragment fragment);

    /**
     * Each bridge is final and only calls its abstract partner, so changing what a screen receives
     * means editing the matching method in FragmentComponentImpl, not these lines.
     */
    @Override public final void injectOnBoardingSecond() { e(); }
    @Override public final void injectOnBoardingThird() { f(); }
    @Override public final void injectOnBoardingFirst() { g(); }
    @Override public final void injectNewSubscriptionOnboarding() { i(); }
    @Override public final void injectSecondSubscriptionOnboarding() { m(); }
    @Override public final void inject(locate.finder.maps.uiparts.screens.location.TrackingFragment fragment) { h(fragment); }
    @Override public final void injectOnBoarding(locate.finder.maps.uiparts.screens.onboarding.OnBoardingContainerFragment fragment) { o(fragment); }
}
