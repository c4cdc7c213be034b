/*
 * Hooks for a shown interstitial ad. r reloads and t only logs, then each runs the continuation
 * stored by showInterstitialAd and clears it. w logs an analytics event.
 */
package ads

import android.content.Context
import logging.AppLogger

class InterstitialFullScreenCallback(
    val manager: InterstitialAdManager,
    val context: Context
) : android.support.v4.media.a_2() {


    override fun r() {
        AppLogger.info(manager.adTag, "Ad was dismissed.")
        manager.loadInterstitialAd(context)
        manager.onAdDismissedCallback?.invoke()
        // Clearing the field keeps a continuation from running twice.
        manager.onAdDismissedCallback = null
    }

    override fun t(adError: k6.a_2) {
        AppLogger.warning(manager.adTag, "Ad failed to show.")
        manager.onAdDismissedCallback?.invoke()
        manager.onAdDismissedCallback = null
    }

    override fun w() {
        AppLogger.info(manager.adTag, "Ad showed fullscreen content.")
        manager.analyticsManager.logEvent(context, "IInterstitialSuccess", "interstitial_ad")
    }
}
