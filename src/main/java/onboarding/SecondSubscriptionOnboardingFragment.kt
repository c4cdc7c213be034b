/*
 * Shows the second subscription onboarding screen. Start runs the view model's ad flow and then
 * starts a subscription with requireRearDoubts set. It then raises purchaseLaunched on
 * MainActivity, and onResume clears that flag and runs the ad flow again with nothing after it.
 * Close leads to the updates screen, and two text views get their own click listeners. When a
 * Boolean preference emits true, the screen hides close, both text views and the terms link and
 * relabels start.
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
import locate.finder.maps.databinding.FragmentOnboardingNewSubscriptionSecondBinding
import ui.navigation.BooleanPreferenceLiveData
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.onboarding.OnBoardingViewModel

class SecondSubscriptionOnboardingFragment : FragmentWithMInjector() {

    val viewModel: OnBoardingViewModel by viewModels()
    private lateinit var binding: FragmentOnboardingNewSubscriptionSecondBinding
    val preferences by lazy {
        requireContext().getSharedPreferences(
            "locator_preferences", Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Must be assigned before onViewCreated reads the lateinit binding.
        binding = FragmentOnboardingNewSubscriptionSecondBinding.inflate(inflater)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; a false value
        // keeps the layout's defaults.
        BooleanPreferenceLiveData(preferences)
            .observe(viewLifecycleOwner,
                Observer { isNonOrgInstall ->
                    if (isNonOrgInstall) {
                        // Hiding close and both text views along with the terms link leaves start
                        // as the only control here that this screen wires up.
                        binding.ibClose.visibility = View.INVISIBLE
                        binding.textView6.visibility = View.INVISIBLE
                        binding.textView15.visibility = View.INVISIBLE
                        binding.tvUnboardingLinksBox2.visibility = View.INVISIBLE
                        binding.btnOnboardingStart.text =
                            getString(R.string.label_button_unboarding_try_free)
                    }
                })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvUnboardingLinksBox2.setOnClickListener {
            viewModel.openTermsOfService(requireContext())
        }

        binding.btnOnboardingStart.setOnClickListener {
            viewModel.showAd(requireActivity()) {
                // Only a MainActivity host carries the flag. It is raised after startSubscription
                // returns, so when the purchase flow pauses and then resumes this fragment,
                // onResume finds it true.
                viewModel.startSubscription(requireActivity(), requireRearDoubts = true)
                requireActivity().apply {
                    if (this is MainActivity) {
                        purchaseLaunched = true
                    }
                }
            }
        }

        binding.ibClose.setOnClickListener {
            findNavController().navigate(R.id.action_unboarding_newsubscription_2_to_unboarding_updates)
        }

        // Skip (home or auth) and subscribe-without-ad, both hidden for deep-link installs.
        binding.textView6.setOnClickListener(app.login.settings.ClickListener(this, 3))
        binding.textView15.setOnClickListener(ui.click.ActionClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // returning from a launched purchase: clear the flag and hand over to the view model
        if ((activity as? MainActivity)?.purchaseLaunched == true) {
            (activity as? MainActivity)?.purchaseLaunched = false
            // Cleared before the call, so a later resume does not repeat the ad. The empty
            // callback means nothing follows the ad on return.
            viewModel.showAd(requireActivity()) {
            }
        }
    }
}
