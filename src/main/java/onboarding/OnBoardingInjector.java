/*
 * Cast target for the component; OnBoardingHiltBase passes itself as the fragment.
 */
package onboarding;

import locate.finder.maps.uiparts.screens.onboarding.OnBoardingContainerFragment;

public interface OnBoardingInjector {

    public void injectOnBoarding(OnBoardingContainerFragment onBoardingContainerFragment);
}
