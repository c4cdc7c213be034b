/*
 * Cast target for the component; OnBoardingFirstHiltBase calls this during attach.
 */
package onboarding;

public interface OnBoardingFirstInjector {

    public void injectOnBoardingFirst();
}
