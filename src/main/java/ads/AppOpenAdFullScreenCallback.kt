package ads

import androidx.fragment.app.FragmentActivity as v_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Both end paths clear isShowingAd and notify the caller. Only w sets hasShownAd, so a failed show
 * leaves it false.
 */
class AppOpenAdFullScreenCallback(
    val manager: AppOpenAdManager,
    val onShowAdComplete: () -> Unit,
    val activity: v_2
) : FullScreenContentCallback() {
    // Dismissed: drop the used ad and preload the next one.
    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        onShowAdComplete()
        manager.loadAppOpenAd(activity)
    }

    // Failed to show: drop the ad and preload the next one.
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.appOpenAd = null
        manager.isShowingAd = false
        onShowAdComplete()
        manager.loadAppOpenAd(activity)
    }

    // Shown: remember it so the ad is not shown again.
    override fun onAdShowedFullScreenContent() {
        manager.hasShownAd = true
        manager.analyticsManager.logEvent(activity, "show_openads", "open_ad")
    }
}
