/*
 * Cast target for the component; SecondSubscriptionOnboardingHiltBase calls this during attach.
 */
package onboarding;

public interface SecondSubscriptionOnboardingInjector {

    public void injectSecondSubscriptionOnboarding();
}
