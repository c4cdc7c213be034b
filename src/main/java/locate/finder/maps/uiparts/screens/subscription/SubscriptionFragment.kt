/*
 * Builds the subscription screen: inflates its binding, wires three click targets to listener
 * objects given action codes, and fills the benefit text with the first SKU price held by
 * MainActivity's view model.
 */
package locate.finder.maps.uiparts.screens.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ui.click.ActionClickListener
import app.ui.listeners.ClickHandler
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.databinding.FragmentSubscriptionBinding
import ui.screens.ClickListener

class SubscriptionFragment : Fragment() {
    lateinit var binding: FragmentSubscriptionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so container layout params are not applied; reading binding
        // before this assignment throws.
        binding = FragmentSubscriptionBinding.inflate(inflater, null, false)
        binding.llUnboardingLinksBox.setOnClickListener(
            ClickHandler(
                3,
                this
            )
        )
        // The continue and subscribe buttons both pass code 4, through different listener classes.
        binding.incSubscribe.btnContinue.setOnClickListener(ClickListener(this, 4))
        binding.btnSubscribe.setOnClickListener(ActionClickListener(this, 4))

        // Throws if the fragment is detached or hosted by any activity other than MainActivity.
        val activity = activity as MainActivity
        // A missing result, a missing list or an empty list leaves the price null, and it is still
        // passed to the format.
        val skuDetails = activity.viewModel.skuDetailsResult?.skuDetailsList?.firstOrNull()

        binding.incSubscribe.tvSubsInfo.text = resources.getString(
            R.string.label_benefit_four, skuDetails?.price, "week"
        )

        return binding.root
    }

    companion object {
        const val NONE = 0
    }
}
