/*
 * Runs the sign-up screen. It attaches click listeners to the continue, name box and sign-in
 * buttons, and lets the user pick a profile image whose stream it keeps in inputStream. It shows
 * an interstitial and then an app-open ad each time it resumes. It reacts to the view model's
 * authState: Failure and Loading show a toast and reset to Idle, while Success goes home and marks
 * the account as existing on the activity's view model.
 */
package locate.finder.maps.uiparts.screens.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import app.signup.BaseFragment
import app.signup.SignUpClickListener
import app.signup.SignUpViewModel

import ads.AppOpenAdApi
import ads.EmptyUnitCallback
import ads.InterstitialAdApi

import locate.finder.maps.databinding.SignUpBinding

import androidx.activity.result.contract.ActivityResultContracts.GetContent as b_2

import java.io.InputStream

import javax.inject.Inject

import listeners.NavClickListener

import locate.finder.maps.R
import locate.finder.maps.data.model.api.errors.SignUpError
import locate.finder.maps.uiparts.activity.MainActivity

import ui.click.ActionClickListener
import ui.navigation.Result

class SignUpFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SignUpViewModel
    @Inject
    lateinit var interstitialAdManager: InterstitialAdApi
    @Inject
    lateinit var appOpenAdManager: AppOpenAdApi

    lateinit var binding: SignUpBinding
    /**
     * Null until an image is picked; each new pick closes the previous stream before replacing it.
     */
    var inputStream: InputStream? = null

    /**
     * The contract is GetContent (imported as b_2); uri is null when the picker is dismissed,
     * which keeps the current image and stream.
     */
    private val activityLauncher = registerForActivityResult(b_2()) { uri ->
        uri ?: return@registerForActivityResult
        inputStream?.close()
        // The !! throws if the resolver yields no stream for this uri.
        inputStream = requireContext().contentResolver.openInputStream(uri)!!
        binding.ivAuthProfile.setImageURI(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignUpBinding.inflate(inflater)

        binding.btnAuthContinue.setOnClickListener(ActionClickListener(this, 3))
        binding.ivAuthProfile.setOnClickListener { activityLauncher.launch("image/*") }
        binding.btnAuthNameBox.setOnClickListener(SignUpClickListener(this))
        binding.bntAuthSignin.setOnClickListener(NavClickListener(2, this))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The app-open ad is requested only from the interstitial's completion callback, so it
        // follows the interstitial.
        interstitialAdManager.showInterstitialAd(requireActivity()) {
            appOpenAdManager.showAppOpenAd(requireActivity(), EmptyUnitCallback.instance)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.authState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Result.Failure -> {
                    (state.error as SignUpError?)?.let { error ->
                        var message = ""
                        // Each message from the three lists ends with a newline, e.g. one username
                        // and one email error give "a\nb\n"; null lists add nothing.
                        error.username?.forEach { message += "$it\n" }
                        error.email?.forEach { message += "$it\n" }
                        error.password?.forEach { message += "$it\n" }
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                    // Resetting to Idle stops LiveData from replaying this state to a later
                    // observer, e.g. after the view is recreated.
                    viewModel.authState.value = Result.Idle
                } is Result.Loading -> {
                    Toast.makeText(requireContext(), getString(R.string.error_server_connection), Toast.LENGTH_SHORT).show()
                    viewModel.authState.value = Result.Idle
                } is Result.Success -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_to_home))
                    (activity as MainActivity).viewModel.accountExists = true
                }
                else -> {}
            }
        }
    }

    companion object {
        const val NONE = 0
    }
}
