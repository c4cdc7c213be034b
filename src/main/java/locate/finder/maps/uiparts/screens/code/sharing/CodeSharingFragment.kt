/*
 * Shows the user's own tracker code and wires a button for sharing it. onViewCreated starts
 * loadTrackerCode in the view model's scope and observes shareResult. On success the result value
 * is cast to ShareTrackerPrivate and its code is shown; on failure the error is cast to a String
 * and shown as a toast. Every other result is ignored.
 */
package locate.finder.maps.uiparts.screens.code.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import locate.finder.maps.R
import locate.finder.maps.data.model.api.ShareTrackerPrivate
import locate.finder.maps.databinding.FragmentCodeSharingBinding
import ui.navigation.Result
import sharing.BaseCodeFragment
import sharing.CodeSharingViewModel
import sharing.ShareClickListener

class CodeSharingFragment : BaseCodeFragment(R.layout.fragment_code_sharing) {
    lateinit var binding: FragmentCodeSharingBinding
    lateinit var viewModel: CodeSharingViewModel

    companion object {
        /**
         * Passed as the first argument to ShareClickListener.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCodeSharingBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.interstitialAds.showInterstitialAd(requireActivity(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched before the observer is registered. LiveData still hands the latest value to the
        // observer once it becomes active.
        viewModel.viewModelScope.launch {
            viewModel.loadTrackerCode()
        }

        viewModel.shareResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // The cast throws if the success value is any other type.
                    binding.tvYourTrackerCode.text = (result.value as ShareTrackerPrivate).code
                    // The code view becomes visible only after a code arrives.
                    binding.tvYourTrackerCode.visibility = View.VISIBLE
                }

                is Result.Failure -> {
                    (result.error as String?)?.let {
                        // A null error shows nothing.
                        Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
                    }
                }

                else -> {}
            }
        }

        binding.btnShareMyCode.setOnClickListener(
            ShareClickListener(
                DEFAULT_VALUE,
                this
            )
        )
    }

    /**
     * Reports to the base class that back navigation is not allowed here.
     */
    override fun allowsBackNavigation(): Boolean = false
}
