/*
 * Shows the first subscription onboarding screen and routes its buttons. Start runs the view
 * model's ad flow and then navigates to the subscription screen, while continue goes straight to
 * the second subscription screen. A Boolean preference is observed for the life of the view; when
 * it emits true, the screen hides continue, the trial text and the terms link and relabels start.
 * On resume, a purchaseLaunched flag kept on MainActivity is checked and cleared, so the ad flow
 * runs once after a purchase flow returns.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import locate.finder.maps.databinding.FragmentOnboardingNewSubscriptionBinding
import ui.navigation.BooleanPreferenceLiveData
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel

class NewSubscriptionOnboardingFragment : FragmentWithIInjector() {
    companion object {
        /** Read by PrivacyLinkClickListener. */
        const val defaultMode = 0
    }


    val viewModel: OnBoardingViewModel by viewModels()
    private lateinit var binding: FragmentOnboardingNewSubscriptionBinding
    /**
     * Opened lazily because requireContext throws before the fragment is attached; the first read
     * is in onCreateView, when a context exists.
     */
    val preferences by lazy {
        requireContext().getSharedPreferences(
            "locator_preferences", Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Must be assigned here, before onViewCreated reads the lateinit binding, or that read
        // would throw.
        binding = FragmentOnboardingNewSubscriptionBinding.inflate(inflater)
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. A false value
        // changes nothing and leaves the layout's own visibility and label. INVISIBLE keeps the
        // hidden views' space, so start and the privacy link stay where they were.
        BooleanPreferenceLiveData(preferences)
            .observe(viewLifecycleOwner,
                Observer { isNonOrgInstall ->
                    if (isNonOrgInstall) {
                        binding.btnContinue.visibility = View.INVISIBLE
                        binding.tvTrial.visibility = View.INVISIBLE
                        binding.tvUnboardingLinksBox2.visibility = View.INVISIBLE
                        binding.btnOnboardingStart.text =
                            getString(R.string.label_button_unboarding_start_now)
                    }
                })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvUnboardingLinksBox2.setOnClickListener {
            viewModel.openTermsOfService(requireContext())
        }

        binding.btnOnboardingStart.setOnClickListener {
            // Navigation sits inside the callback, so it happens only if the view model invokes it
            // after the ad flow.
            viewModel.showAd(requireActivity()) {
                findNavController().navigate(R.id.action_unboarding_newsubscription_to_unboarding_subscription)
            }
        }

        binding.btnContinue.setOnClickListener {
            findNavController().navigate(R.id.action_unboarding_newsubscription_to_unboarding_newsubscription_2)
        }

        // The trial text subscribes at once, without the ad; deep-link installs never see it.
        binding.tvTrial.setOnClickListener(OnboardingClickListener(0, this))
        binding.tvPrivacyLink.setOnClickListener(PrivacyLinkClickListener(0, this))
    }

    override fun onResume() {
        super.onResume()
        // returning from a launched purchase: clear the flag and hand over to the view model
        if ((activity as? MainActivity)?.purchaseLaunched == true) {
            (activity as? MainActivity)?.purchaseLaunched = false
            // The flag is set by the second onboarding screen, so this branch can fire when that
            // flow comes back here. Clearing it first stops a later resume from repeating the ad.
            viewModel.showAd(requireActivity()) {
            }
        }
    }
}
