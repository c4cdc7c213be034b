package locate.finder.maps.uiparts.screens.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.r_2
import bindings.SettingsBinding
import app.tracking2.ActionClickListener
import app.tracking2.SettingsObserver
import coil.target.ImageViewTarget
import f.b_2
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
    }

    @Inject
    lateinit var viewModel: SettingsViewModel
    lateinit var binding: SettingsBinding
    /**
     * The launcher is created with the fragment instance, as a property initializer, rather than
     * inside a lifecycle method.
     */
    val permissionLauncher = R(b_2(), PermissionResultHandler(this))

    override fun A(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsBinding.inflate(inflater)

        return binding.root
    }

    override fun N(view: View, savedInstanceState: Bundle?) {
        // A null profile skips the whole block, so the avatar and nickname keep whatever they
        // showed before.
        viewModel.profileData.d(p(), SettingsObserver(1) { profile: MyProfile? ->
            if (profile != null) {
                // Build and enqueue the avatar image request
                val avatarView = binding.ivProfileAvatar
                val avatar = profile.user.avatar
                val imageLoader = r_2.q(avatarView.context)
                val requestBuilder = g3.g_2.a_2(avatarView.context)
                requestBuilder.c = avatar
                // ImageViewTarget draws the loaded image straight into the avatar view.
                requestBuilder.d = ImageViewTarget(avatarView)
                requestBuilder.M = null
                requestBuilder.N = null
                requestBuilder.O = 0
                requestBuilder.m = c1.a_2.C(dd.g_2.J(arrayOf<j3.b_2>(j3.a_2())))
                // A new request is built and handed over on every non-null emission, so each
                // profile update reloads the avatar.
                imageLoader.a(requestBuilder.a())
                binding.tvProfileNickname.text = profile.user.userName
            }
        })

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

    override fun L() {
        a0 = true
        // Null is passed as the listener, so nothing runs when the ad finishes.
        // OnBoardingViewModel.showAd, by contrast, forwards a callback.
        viewModel.appOpenAdManager.showAppOpenAd(T(), null)
    }

}
