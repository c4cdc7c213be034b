/*
 * Cast target for the component; OnBoardingThirdHiltBase calls this during attach.
 */
package onboarding;

public interface OnBoardingThirdInjector {

    void injectOnBoardingThird();
}
