package onboarding

// The pages name their Hilt bases by the fragment component's injector letters (g, i, m).
typealias FragmentWithGInjector = OnBoardingFirstHiltBase
typealias FragmentWithIInjector = NewSubscriptionOnboardingHiltBase
typealias FragmentWithMInjector = SecondSubscriptionOnboardingHiltBase
