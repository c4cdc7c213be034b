package ads

import androidx.fragment.app.FragmentActivity as v_2

/**
 * Both end paths clear isShowingAd and notify the caller. Only w sets hasShownAd, so a failed show
 * leaves it false.
 */
class AppOpenAdFullScreenCallback(
    val manager: AppOpenAdManager,
    val onShowAdComplete: () -> Unit,
    val activity: v_2
) : android.support.v4.media.a_2() {
    // Dismissed: drop the used ad and preload the next one.
    override fun r() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        onShowAdComplete()
        manager.loadAppOpenAd(activity)
    }

    // Failed to show: drop the ad and preload the next one.
    override fun t(adError: k6.a_2) {
        manager.appOpenAd = null
        manager.isShowingAd = false
        onShowAdComplete()
        manager.loadAppOpenAd(activity)
    }

    // Shown: remember it so the ad is not shown again.
    override fun w() {
        manager.hasShownAd = true
        manager.analyticsManager.logEvent(activity, "show_openads", "open_ad")
    }
}
