package onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    mode: Int,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Instances are built once per adapter, so createFragment returns the same object for a given
     * position.
     */
    val fragments =
        listOf<Fragment>(
            OnBoardingFirstFragment(),
            OnBoardingSecondFragment(),
            OnBoardingThirdFragment(), when (mode) {
                // Mode 1 selects the second subscription page; 0 and any other value use the new
                // subscription page.
                0 -> NewSubscriptionOnboardingFragment()
                1 -> SecondSubscriptionOnboardingFragment()
                else -> {
                    NewSubscriptionOnboardingFragment()
                }
            }
        )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]

}
