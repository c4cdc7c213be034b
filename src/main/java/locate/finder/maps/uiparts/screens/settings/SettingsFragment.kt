/*
 * Shows the profile from SettingsViewModel.profileData as a circular avatar and a nickname, and
 * wires the settings buttons to listener objects. Each listener receives this fragment, and some
 * also get a numeric argument. A GetContent launcher is registered when the fragment is
 * constructed and is exposed under two property names. Each time the fragment resumes, the view
 * model's ad manager is asked to show an interstitial ad.
 */
package locate.finder.maps.uiparts.screens.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import coil.transform.CircleCropTransformation
import locate.finder.maps.databinding.SettingsBinding
import app.tracking2.ActionClickListener
import app.tracking2.SettingsObserver
import coil.target.ImageViewTarget
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import app.ui.listeners.ClickHandler
import javax.inject.Inject
import onboarding.OnboardingClickListener
import onboarding.PrivacyLinkClickListener
import app.marker.MyProfile
import results.PermissionResultHandler
import settings.BaseSettingsFragment
import settings.SettingsViewModel
import settings.TermsClickListener

class SettingsFragment : BaseSettingsFragment() {
    companion object {
        const val DEFAULT_INT = 0
        const val NONE = 0
    }

    @Inject
    lateinit var viewModel: SettingsViewModel
    lateinit var binding: SettingsBinding
    /**
     * registerForActivityResult has to be called before the fragment is created, which is why this
     * is a property initializer; GetContent delivers the picked content Uri, or null if the picker
     * is cancelled, to PermissionResultHandler.
     */
    val permissionLauncher = registerForActivityResult(GetContent(), PermissionResultHandler(this))
    /** The name the avatar click reads the launcher under. */
    @JvmField val imagePickerLauncher = permissionLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is bound to viewLifecycleOwner; a null profile is skipped, leaving whatever
        // avatar and nickname were shown before.
        viewModel.profileData.observe(viewLifecycleOwner, SettingsObserver(1) { profile: MyProfile? ->
            if (profile != null) {
                // Build and enqueue the avatar image request
                val avatarView = binding.ivProfileAvatar
                val avatar = profile.user.avatar
                // Coil loads the avatar value into the image view asynchronously, cropping it to a
                // circle.
                avatarView.load(avatar) { transformations(CircleCropTransformation()) }
                // ImageViewTarget draws the loaded image straight into the avatar view.
                // A new request is built and handed over on every non-null emission, so each
                // profile update reloads the avatar.
                binding.tvProfileNickname.text = profile.user.userName
            }
        })

        // The logout button gets an ActionClickListener with argument 2, and the other buttons
        // below get their own listener objects.
        binding.btnProfileLogout.setOnClickListener(ActionClickListener(2, this))

        binding.btnSettingsPrivacyPolicy.setOnClickListener(
            PrivacyLinkClickListener(1, this)
        )
        binding.btnSettingsTerms.setOnClickListener(
            TermsClickListener(this)
        )
        binding.btnSettingsSupport.setOnClickListener(OnboardingClickListener(1, this))
        binding.ivProfileAvatar.setOnClickListener(ClickHandler(2, this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the picker started through
        // GetContent, because opening another activity pauses and then resumes this fragment; the
        // completion callback is null.
        viewModel.appOpenAdManager.showInterstitialAd(requireActivity(), null)
    }

}
