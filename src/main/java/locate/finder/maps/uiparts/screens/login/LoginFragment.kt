/*
 * Sends the username and password typed into the login form to the injected AuthViewModel on each
 * Continue tap, then reacts to the view model's loginState LiveData. A success navigates through
 * the global action to home and flags the host MainActivity's view model as logged in. A failure
 * shows the error in a short toast and puts the state back to Idle.
 */
package locate.finder.maps.uiparts.screens.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import locate.finder.maps.databinding.LoginBinding
import androidx.navigation.ActionOnlyNavDirections as a_2
import javax.inject.Inject
import locate.finder.maps.R
import locate.finder.maps.uiparts.activity.MainActivity
import login.AuthViewModel
import login.BaseFragment
import ui.navigation.Result

class LoginFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INT = 0
    }

    @Inject
    lateinit var viewModel: AuthViewModel

    lateinit var binding: LoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoginBinding.inflate(inflater)

        binding.btnLoginContinue.setOnClickListener {
            // Both fields are read when the button is tapped and passed on untrimmed, so blank
            // fields arrive at login as empty strings.
            val userName = binding.etLoginUsername.text.toString()
            val password = binding.etLoginPassword.text.toString()

            viewModel.login(userName, password)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed;
        // states other than Success and Failure, such as Idle, are ignored.
        viewModel.loginState.observe(viewLifecycleOwner, { result ->
            when (result) {
                is Result.Success -> {
                    // The cast to MainActivity throws if the fragment is hosted by any other
                    // activity.
                    findNavController().navigate(
                        a_2(R.id.action_global_to_home)
                    )

                    (activity as MainActivity).viewModel.isLoggedIn = true
                }

                is Result.Failure -> {
                    Toast.makeText(requireContext(), result.error, Toast.LENGTH_SHORT).show()
                    // LiveData replays its latest value to a newly attached observer, so resetting
                    // to Idle keeps the same error from being toasted again when the view is
                    // recreated.
                    viewModel.loginState.value = Result.Idle
                }

                else -> {}
            }

        })
    }
}
