/*
 * Hosts a ViewPager2 of onboarding pages whose adapter is built from the application's
 * subscriptionType, and keeps the Next button in step with the selected page. A page-change
 * callback records the position in currentPage; page index 3 gets its own button label and caps
 * styling, and every other page shows a visible Next button. Button clicks are handled by a
 * NextClickListener that receives this fragment.
 */
package locate.finder.maps.uiparts.screens.onboarding

import analytics.bridge.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import locate.finder.maps.databinding.FragmentOnboardingContainerBinding as OnBoardingBinding
import locate.finder.maps.LocateFinderApp
import locate.finder.maps.R
import onboarding.NextClickListener
import onboarding.OnBoardingContainerBase
import onboarding.OnboardingPagerAdapter

class OnBoardingContainerFragment : OnBoardingContainerBase(R.layout.fragment_onboarding_container) {
    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var binding: OnBoardingBinding
    /**
     * The preferences are opened on first read, which happens inside onPageSelected while the
     * fragment is attached; requireContext would throw if this were read while detached.
     */
    val prefs by lazy { requireContext().getSharedPreferences("locator_preferences", Context.MODE_PRIVATE) }
    /**
     * Holds the last selected pager position and stays 0 until the callback first fires.
     */
    var currentPage = DEFAULT_INT

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnBoardingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This throws if the fragment has no activity or if the application is not a
        // LocateFinderApp.
        val subscriptionType = (activity?.application as LocateFinderApp).subscriptionType
        binding.vpOnboarding.setAdapter(OnboardingPagerAdapter(subscriptionType, this))

        // Registers the page change callback on the pager
        binding.vpOnboarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                // All-caps styling applies only on page index 3 and is switched off again on every
                // other page.
                binding.btnOnboardingNext.isAllCaps = position == 3

                if (position == 3) {
                    // The "is_deeplink_download" flag defaults to false when absent, so the
                    // subscription-based label is chosen unless it was stored as true.
                    if (prefs.getBoolean("is_deeplink_download", false)) {
                        binding.btnOnboardingNext.text = getString(R.string.label_button_unboarding_start_now)
                    } else {
                        // A subscriptionType of 1 picks the subscribe label, and any other value,
                        // for example 0, picks the try-free label.
                        binding.btnOnboardingNext.text = when (subscriptionType) {
                            1 -> getString(R.string.label_button_unboarding_subscribe)
                            else -> getString(R.string.label_button_unboarding_try_free)
                        }
                    }
                    binding.btnOnboardingNext.visibility = View.GONE
                } else {
                    // This branch covers every position except 3, including pages beyond it, and
                    // restores both visibility and the Next label.
                    binding.btnOnboardingNext.visibility = View.VISIBLE
                    binding.btnOnboardingNext.text = getString(R.string.label_button_unboarding_next)
                }
            }
        })

        binding.btnOnboardingNext.setOnClickListener(NextClickListener(this))
    }
}
