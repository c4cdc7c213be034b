/*
 * Declares the abstract bases that let each onboarding fragment inject itself. Each one overrides
 * inject, casts the component to its own injector interface and calls that injector's method.
 */
package onboarding

import di.HiltFragment
import locate.finder.maps.uiparts.screens.onboarding.OnBoardingContainerFragment

// Hilt bases of the onboarding screens, on di.HiltFragment. The pages name theirs by the fragment
// component's injector letters (g, i, m). The generated Java bases beside them (*HiltBase.java) are
// left out of the build: mending them would take more of the first commit's lines than the limit allows.
abstract class FragmentWithGInjector : HiltFragment() {
    /**
     * A component that does not implement the named interface throws ClassCastException here, at
     * injection time.
     */
    override fun inject(component: Any) = (component as OnBoardingFirstInjector).injectOnBoardingFirst()
}

abstract class FragmentWithIInjector : HiltFragment() {
    override fun inject(component: Any) = (component as NewSubscriptionOnboardingInjector).injectNewSubscriptionOnboarding()
}

abstract class FragmentWithMInjector : HiltFragment() {
    override fun inject(component: Any) = (component as SecondSubscriptionOnboardingInjector).injectSecondSubscriptionOnboarding()
}

abstract class OnBoardingSecondBase : HiltFragment() {
    override fun inject(component: Any) = (component as OnBoardingSecondInjector).injectOnBoardingSecond()
}

abstract class OnBoardingThirdBase : HiltFragment() {
    override fun inject(component: Any) = (component as OnBoardingThirdInjector).injectOnBoardingThird()
}

/**
 * This is the only base that passes itself, so its subclass must be OnBoardingContainerFragment.
 * layout goes on to HiltFragment's constructor.
 */
abstract class OnBoardingContainerBase(layout: Int) : HiltFragment(layout) {
    override fun inject(component: Any) = (component as OnBoardingInjector).injectOnBoarding(this as OnBoardingContainerFragment)
}
