/*
 * Moves the onboarding pager forward one page per click, using the fragment's currentPage as the
 * shared position.
 */
package onboarding

import additional.AdVisibilityChanger
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import locate.finder.maps.uiparts.screens.onboarding.OnBoardingContainerFragment

public class NextClickListener(
	private val fragment: OnBoardingContainerFragment,
) : View.OnClickListener {
	override fun onClick(v: View?) {
		++fragment.currentPage
		fragment.binding.viewPager.apply {
			setCurrentItem(fragment.currentPage)
			// Example: a click on page 3 raises currentPage to 4, asks the pager for item 4, then
			// resets it to 3, toggles ads and logs a premium event. The event is
			// "Premium_notorganic" for deep-link installs and "Premium_organic" otherwise.
			if (fragment.currentPage > 3) {
				fragment.currentPage = 3
				(fragment.activity as AdVisibilityChanger).changeAdVisibility()
				if (fragment.prefs.getBoolean("is_deeplink_download", false)) {
					fragment.analyticsManager.logEvent(
						fragment.requireContext(),
						"Premium_notorganic", "premium"
					)
				} else {
					fragment.analyticsManager.logEvent(
						fragment.requireContext(),
						"Premium_organic", "premium"
					)
				}
			}
		}

	}
}
