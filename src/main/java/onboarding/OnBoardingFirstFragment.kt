/*
 * First onboarding page: it inflates a fixed layout and, each time the fragment starts, asks its
 * view model to show an ad, passing an empty completion callback.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import locate.finder.maps.R
import locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel

class OnBoardingFirstFragment : FragmentWithGInjector() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_onboarding_first, container, false)
    }

    /**
     * onStart runs again whenever the fragment returns to the foreground, so showAd can be
     * requested more than once.
     */
    override fun onStart() {
        super.onStart()
        (viewModel).showAd(requireActivity()) {
        }
    }

    /**
     * viewModels scopes this model to this fragment, not to the activity.
     */
    val viewModel by viewModels<OnBoardingViewModel>()

}
