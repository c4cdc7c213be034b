package ads

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.AppLogger

/**
 * Invokes and then clears the manager's pending dismissal callback, so one stored callback never
 * fires twice.
 */
class InterstitialFullScreenCallback(
    val manager: InterstitialAdManager,
    val context: Context
) : FullScreenContentCallback() {


    override fun onAdDismissedFullScreenContent() {
        AppLogger.info(manager.adTag, "Ad was dismissed.")
        // The next ad is requested before the caller continues.
        manager.loadInterstitialAd(context)
        manager.onAdDismissedCallback?.invoke()
        manager.onAdDismissedCallback = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppLogger.warning(manager.adTag, "Ad failed to show.")
        manager.onAdDismissedCallback?.invoke()
        manager.onAdDismissedCallback = null
    }

    override fun onAdShowedFullScreenContent() {
        AppLogger.info(manager.adTag, "Ad showed fullscreen content.")
        manager.analyticsManager.logEvent(context, "IInterstitialSuccess", "interstitial_ad")
    }
}
