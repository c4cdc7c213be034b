/*
 * Handles clicks for several screens through one listener, choosing the action from an integer
 * kind and casting the stored target to the type that kind expects. Kind 0 toggles password
 * masking, 1 zooms a map out, 2 ends onboarding, 3 validates and submits sign-up, and every other
 * value toggles ad visibility on the subscription screen. Target and kind are fixed at
 * construction, so a kind paired with the wrong target type fails with ClassCastException only
 * when clicked.
 */
package ui.click

import android.os.RemoteException
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import app.signup.signUp
import androidx.lifecycle.viewModelScope
import locate.finder.maps.R
import locate.finder.maps.additional.AdVisibilityChanger
import locate.finder.maps.data.model.api.SignUp
import locate.finder.maps.uiparts.screens.location.TrackingFragment
import locate.finder.maps.uiparts.screens.signup.SignUpFragment
import locate.finder.maps.uiparts.screens.subscription.SubscriptionFragment
import com.google.android.gms.maps.CameraUpdateFactory
import onboarding.SecondSubscriptionOnboardingFragment
import util.FragmentExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                // Toggles password visibility while keeping the cursor position.
                val field = this.target as PasswordToggleField
                val editText = field.editText
                if (editText != null) {
                    // The cursor end is captured before the swap so it can be restored afterwards,
                    // and a negative value means there is no selection, so nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    val current = field.editText
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        // A null transformation shows plain text, while the password
                        // transformation masks it, so each click flips between the two.
                        field.editText.transformationMethod = null
                    } else {
                        field.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        field.editText.setSelection(selectionEnd)
                    }
                    field.refreshIconState()
                }
            }
            1-> {
                val fragment = this.target as TrackingFragment
                val googleMap = fragment.viewModel.googleMap
                // Builds a camera update through the factory delegate and applies it to the map.
                val update = CameraUpdateFactory.zoomOut()
                googleMap.moveCamera(update)
            }
            2 -> {
                val fragment2 = this.target as SecondSubscriptionOnboardingFragment
                // apply() saves the first-run flag asynchronously, so the write does not block the
                // click handler.
                fragment2.preferences.edit().putBoolean("is_first_run", false).apply()
                (fragment2.activity as AdVisibilityChanger).changeAdVisibility()
                fragment2.viewModel.openScreen(
                    fragment2.requireContext(),
                    if (fragment2.preferences.getBoolean("is_deeplink_download", false)) 6 else 5
                )
            }
            3 -> {
                val fragment2 = this.target as SignUpFragment
                // Only name, email and password must be non-empty, while the first-name and
                // last-name fields are sent as they are, even when empty.
                if (fragment2.binding.nameInput.text.isNullOrEmpty() ||
                    fragment2.binding.emailInput.text.isNullOrEmpty() ||
                    fragment2.binding.passwordInput.text.isNullOrEmpty()
                ) {
                    Toast.makeText(
                        fragment2.requireContext(),
                        fragment2.getString(R.string.error_signup_fields_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    FragmentExtensions.hideKeyboard(fragment2)
                    val viewModel = fragment2.viewModel
                    // The values go in the order name, email, first name, last name, password,
                    // which must match the SignUp constructor's parameter order.
                    val signUp = SignUp(
                        fragment2.binding.nameInput.text.toString(),
                        fragment2.binding.emailInput.text.toString(),
                        fragment2.binding.etAuthFirstName.text.toString(),
                        fragment2.binding.etAuthLastName.text.toString(),
                        fragment2.binding.passwordInput.text.toString()
                    )
                    val stream = fragment2.inputStream
                    // The request runs on the IO dispatcher in viewModelScope, so it is cancelled
                    // when the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.signUp(signUp, stream) }
                }
            }
            else -> {
                // Every kind other than 0 to 3 lands here.
                val fragment2 = this.target as SubscriptionFragment
                (fragment2.activity as AdVisibilityChanger).changeAdVisibility()
            }
        }
    }
}
