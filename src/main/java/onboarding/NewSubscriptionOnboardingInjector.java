/*
 * Cast target for the component; NewSubscriptionOnboardingHiltBase calls this during attach.
 */
package onboarding;

public interface NewSubscriptionOnboardingInjector {

    public void injectNewSubscriptionOnboarding();
}
