/*
 * Cast target for the component; OnBoardingSecondHiltBase calls this during attach.
 */
package onboarding;

public interface OnBoardingSecondInjector {

    void injectOnBoardingSecond();
}
