/*
 * Keeps at most one app open ad in appOpenAd, loads it and shows it once per manager.
 * loadAppOpenAd fills the field through the listener handed to m6.a_2.b, and showAppOpenAd shows
 * it with an AppOpenAdFullScreenCallback, which clears the field and loads again afterwards. The
 * flags isLoadingAd, isShowingAd and hasShownAd are shared with that callback and gate both paths,
 * and nothing here resets hasShownAd.
 */
package ads

import analytics.bridge.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity as v_2
import locate.finder.maps.R
import logging.AppLogger
import qe.SettingsRepository
import java.util.Date

class AppOpenAdManager(
    val repo: SettingsRepository,
    val analyticsManager: AnalyticsTracker
) : AppOpenAdApi {

    val adTag = "APP_OPEN_AD"
    var appOpenAd: m6.a_2? = null
    var isLoadingAd = false
    var isShowingAd = false
    var hasShownAd = false
    var loadTimeMillis: Long = 0L

    override fun loadAppOpenAd(context: Context) {
        // Skips a second request while one is pending or while a fresh ad is held.
        if (isLoadingAd || isAppOpenAdAvailable()) return

        isLoadingAd = true
        val request = k6.e_2(k6.e_2.a_2())

        m6.a_2.b(
            context, context.getString(R.string.appopen_ad), request, object: m6.a_2.a_3() {
                override fun s(loadAdError: k6.j_2) {
                    isLoadingAd = false
                    AppLogger.info(adTag, "Ad was failed.")
                    AppLogger.info(adTag, loadAdError.b)
                }

                override fun v(ad: m6.a_2) {
                    AppLogger.info(adTag, "Ad was loaded.")
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTimeMillis = Date().time
                }
            }
        )
    }

    override fun showAppOpenAd(activity: v_2, onShowAdCompleteListener: () -> Unit) {
        if (repo.getSettings().isAdFree) {
            onShowAdCompleteListener()
        } else if (!isAppOpenAdAvailable()) {
            analyticsManager.logEvent(activity, "app open wasn’t ready", "open_ad")
            onShowAdCompleteListener()
            loadAppOpenAd(activity)
        }

        // A ready ad that is not shown (one shows now, or one was shown) still lets its caller go on.
        if (!repo.getSettings().isAdFree && isAppOpenAdAvailable() && (isShowingAd || hasShownAd)) onShowAdCompleteListener()
        // Ad-free, already showing, already shown, or no fresh ad: the listener has already been
        // called above, so nothing is shown.
        if (repo.getSettings().isAdFree or isShowingAd or hasShownAd or !isAppOpenAdAvailable()) return

        appOpenAd!!.c(AppOpenAdFullScreenCallback(this, onShowAdCompleteListener, activity))
        // Marks the show as in progress, so later calls only invoke their listener until the
        // callback clears the flag.
        isShowingAd = true
        appOpenAd!!.d(activity)
    }

    fun isAppOpenAdAvailable(): Boolean {
        // Age of the held ad. Four hours is 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000
        // ms) still counts and one loaded 5 hours ago does not.
        val dateDifference = Date().time - loadTimeMillis
        val numMilliSecondsPerHour: Long = 3600000
        return appOpenAd != null && dateDifference < numMilliSecondsPerHour * 4
    }
}
