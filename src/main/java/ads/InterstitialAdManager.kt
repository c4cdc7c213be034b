/*
 * Holds one interstitial ad in interstitialAd and shows it. The caller's continuation is passed to
 * the InterstitialFullScreenCallback, which is attached at load time, through the shared
 * onAdDismissedCallback field. A shown ad is dropped at once, so each show needs a fresh load,
 * which the callback's r starts. When the app is ad-free, or no ad younger than four hours is
 * held, the continuation runs right away instead.
 */
package ads

import analytics.bridge.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity as v_2
import locate.finder.maps.R
import logging.AppLogger
import qe.SettingsRepository
import java.util.Date

class InterstitialAdManager(
    val repo: SettingsRepository,
    val analyticsManager: AnalyticsTracker
) : InterstitialAdApi {

    val adTag = "INTERSTITIAL_AD"
    var interstitialAd: t6.a_2? = null
    var lastLoadTimeMillis: Long = 0L
    var onAdDismissedCallback: (() -> Unit)? = null

    override fun loadInterstitialAd(context: Context) {
        val adUnitId = context.getString(R.string.interstitial_ad)
        val request = k6.e_2(k6.e_2.a_2())
        t6.a_2.b(
            context, adUnitId, request, object : a7.c_2<t6.a_2>() {
                // Clearing the field sends the next show down the load path.
                override fun s(loadAdError: k6.j_2) {
                    AppLogger.warning(adTag, loadAdError.b)
                    interstitialAd = null
                }

                override fun v(ad: t6.a_2) {
                    AppLogger.info(adTag, "Ad was loaded.")
                    interstitialAd = ad
                    lastLoadTimeMillis = Date().time
                    // The callback gets this manager, so its r and t can run the stored
                    // continuation.
                    interstitialAd?.c(
                        InterstitialFullScreenCallback(this@InterstitialAdManager, context)
                    )
                }
            }
        )
    }

    override fun showInterstitialAd(
        activity: v_2,
        onAdDismissedCallback: (() -> Unit)?
    ) {
        if (repo.getSettings().isAdFree) {
            onAdDismissedCallback?.invoke()
            return
        }
        // Stored before the checks; the callback reads this field and clears it.
        this.onAdDismissedCallback = onAdDismissedCallback
        // Four-hour freshness window (14,400,000 ms), measured from the last load or show.
        val dateDifference = Date().time - lastLoadTimeMillis
        val numMilliSecondsPerHour: Long = 3600000
        val isTimeValid = dateDifference < numMilliSecondsPerHour * 4

        if (interstitialAd != null && isTimeValid) {
            interstitialAd?.let { ad ->
                ad.e(activity)
                // A shown ad is used up; the dismissal callback loads the next one.
                interstitialAd = null
                // Showing restarts the validity window.
                lastLoadTimeMillis = Date().time
            } ?: run {
                AppLogger.warning(adTag, "The interstitial ad wasn't ready yet.")
                analyticsManager.logEvent(
                    activity,
                    "InterstitialAdWasntReady",
                    "interstitial_ad"
                )
            }
        } else {
            // Requests a replacement for the next call; this call does not wait for it.
            loadInterstitialAd(activity)
            analyticsManager.logEvent(activity, "InterstitialAdWasntReady", "interstitial_ad")
            // No ad is shown, so the caller goes on now.
            this.onAdDismissedCallback = null
            onAdDismissedCallback?.invoke()
        }
    }
}
