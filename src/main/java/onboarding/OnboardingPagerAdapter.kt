/*
 * Supplies four onboarding pages to a ViewPager2: three fixed info pages, then a subscription page
 * picked by mode.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(
    private val mode: Int,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Built anew at each read, so createFragment returns a new fragment each time the pager asks.
     */
    val fragments get() =
        listOf<Fragment>(
            OnBoardingFirstFragment(),
            OnBoardingSecondFragment(),
            OnBoardingThirdFragment(), when (mode) {
                // Mode 1 gives SecondSubscriptionOnboardingFragment, and every other mode falls
                // back to NewSubscriptionOnboardingFragment.
                0 -> NewSubscriptionOnboardingFragment()
                1 -> SecondSubscriptionOnboardingFragment()
                else -> {
                    NewSubscriptionOnboardingFragment()
                }
            }
        )

    /**
     * The count is always 4, whatever mode is.
     */
    override fun getItemCount() = fragments.size

    /**
     * A position outside 0..3 throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int) = fragments[position]

}
