/*
 * Inflates the second onboarding page's layout unattached, since the fragment manager adds the
 * returned view; injection comes from OnBoardingSecondBase.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import locate.finder.maps.R

/** The second page of the onboarding pager, like the first without the ad. */
class OnBoardingSecondFragment : OnBoardingSecondBase() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_onboarding_second, container, false)
}
