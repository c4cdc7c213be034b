/*
 * Lets the user enter a code and submit it through the view model, then reacts to the view model's
 * tracker result. onCreateView inflates the binding, and onViewCreated attaches the editor-action
 * and button listeners, which are handed this fragment, and observes trackerResult. submitCode
 * reads the typed code and the share-back switch, then calls confirmTracker in a coroutine.
 */
package locate.finder.maps.uiparts.screens.code.adding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.KeyboardHelper
import locate.finder.maps.R
import locate.finder.maps.data.model.api.errors.AddTrackerError
import locate.finder.maps.databinding.FragmentCodeAddingBinding
import ui.navigation.Result
import adding.BaseFragment
import ui.screens.ClickListener
import ui.screens.CodeAddingViewModel
import adding.EditorActionListener

class CodeAddingFragment : BaseFragment(R.layout.fragment_code_adding) {
    /**
     * Assigned in onCreateView. Reading it before that throws.
     */
    lateinit var binding: FragmentCodeAddingBinding
    /**
     * Must be assigned before onStart, because onStart, onViewCreated and submitCode all read it.
     */
    lateinit var viewModel: CodeAddingViewModel

    companion object {
        /**
         * Passed as the second argument to ClickListener.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Private extension that reads as a member call inside the fragment. It uses
         * requireContext, so it works only while the fragment is attached.
         */
        private fun CodeAddingFragment.showToast(message: String) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCodeAddingBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the interstitial is requested again each time the screen comes
        // back into view.
        viewModel.interstitialAds.showInterstitialAd(requireActivity(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etCodeEnter.setOnEditorActionListener(EditorActionListener(this))
        binding.btnCodeAddNewMember.setOnClickListener(ClickListener(this, DEFAULT_VALUE))

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Idle does
        // nothing.
        viewModel.trackerResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Idle -> {}
                is Result.Success -> {
                    showToast(getString(R.string.message_member_was_added))
                    // A successful add closes this screen by popping the back stack.
                    findNavController().popBackStack()
                }
                is Result.Loading -> showToast(getString(R.string.error_network))
                is Result.Failure -> {
                    (result.error as AddTrackerError?)?.let { error ->
                        error.code?.let { showToast(it) }
                        // A null error shows nothing. When both code and detail are present, two
                        // long toasts are queued.
                        error.detail?.let { showToast(it) }
                    }
                }
            }
        }
    }

    fun submitCode() {
        // Whitespace-only input counts as non-empty and is submitted. Empty input only shows a
        // short toast.
        if (binding.etCodeEnter.text.toString().isNotEmpty()) {
            KeyboardHelper.hide(this)
            val code = binding.etCodeEnter.text.toString()
            val sharesLocationBack = binding.switchShareBack.isChecked
            // Runs in viewModelScope on the Default dispatcher, so the call can outlive this
            // fragment's view.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.confirmTracker(code, sharesLocationBack)
            }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_fields_empty),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reports to the base class that back navigation is not allowed here.
     */
    override fun allowsBackNavigation(): Boolean = false
}
