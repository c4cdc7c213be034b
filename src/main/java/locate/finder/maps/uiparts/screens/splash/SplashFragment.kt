/*
 * Shows a splash screen that plays a slowed Lottie animation and asks the view model for a
 * destination when it ends. It navigates there after an app-open ad. When the app-level init state
 * is still unknown, either that state turning true or a two-second timer triggers the ad,
 * whichever comes first. A local flag stops the other one from navigating a second time.
 */
package locate.finder.maps.uiparts.screens.splash

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import locate.finder.maps.databinding.SplashBinding

import locate.finder.maps.LocateFinderApp

import splash.BaseFragment
import splash.SplashViewModel

class SplashFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SplashViewModel

    private lateinit var binding: SplashBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SplashBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // At 0.6 the animation runs at 60% of normal speed, which lengthens the splash.
        binding.lottieSplashView.speed = 0.6f
        binding.lottieSplashView.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationCancel(animation: Animator) {}
            // Only the animation's end starts the lookup, and the navigation observer below
            // receives its result.
            override fun onAnimationEnd(animation: Animator) { viewModel.loadDirection(); }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        viewModel.navigation.observe(viewLifecycleOwner) { direction ->
            // The init state and the timer below may both lead on: only the first navigates.
            var navigated = false
            // navigated is created anew for each emitted direction, so the guard covers only the
            // two paths of one emission.
            val navigate = { if (!navigated) { navigated = true; findNavController().navigate(direction) } }
            if ((requireActivity().application as LocateFinderApp).viewModel.isAppsflyerInited.value == null) {
                // Wait for the init state, but continue after two seconds regardless
                (requireActivity().application as LocateFinderApp).viewModel.isAppsflyerInited.observe(viewLifecycleOwner) { isAppsflyerInited ->
                    if (isAppsflyerInited)
                        viewModel.appOpenAdManager.showAppOpenAd(requireActivity()) { navigate() }
                }

                // invokeOnCompletion also runs if the coroutine is cancelled, e.g. when the
                // lifecycle scope ends before two seconds pass.
                lifecycleScope.launch { delay(2000) }.invokeOnCompletion {
                    viewModel.appOpenAdManager.showAppOpenAd(requireActivity()) { navigate() }
                }

            } else {
                // The init state is already set here, so the ad is shown at once with no timer or
                // guard.
                if ((requireActivity().application as LocateFinderApp).viewModel.isAppsflyerInited.value!!)
                    viewModel.appOpenAdManager.showAppOpenAd(requireActivity()) { findNavController().navigate(direction) }
            }
        }
    }
}
