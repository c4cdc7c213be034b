package ads

import analytics.bridge.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity as v_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import locate.finder.maps.R
import logging.AppLogger
import qe.SettingsRepository
import java.util.Date

class AppOpenAdManager(
    val repo: SettingsRepository,
    val analyticsManager: AnalyticsTracker
) : AppOpenAdApi {

    val adTag = "APP_OPEN_AD"
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false
    var hasShownAd = false
    var loadTimeMillis: Long = 0L

    override fun loadAppOpenAd(context: Context) {
        // Skips when a load is in flight or an unexpired ad is cached, so requests never overlap.
        if (isLoadingAd || isAppOpenAdAvailable()) return

        isLoadingAd = true
        val request = AdRequest.Builder().build()

        AppOpenAd.load(
            context, context.getString(R.string.appopen_ad), request, object: AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    AppLogger.info(adTag, "Ad was failed.")
                    AppLogger.info(adTag, loadAdError.message)
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    AppLogger.info(adTag, "Ad was loaded.")
                    appOpenAd = ad
                    isLoadingAd = false
                    // Load time starts the four-hour window checked by isAppOpenAdAvailable.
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
        // Ad-free and missing-ad cases stop here; hasShownAd blocks any second show.
        if (repo.getSettings().isAdFree or isShowingAd or hasShownAd or !isAppOpenAdAvailable()) return

        appOpenAd!!.fullScreenContentCallback = AppOpenAdFullScreenCallback(this, onShowAdCompleteListener, activity)
        isShowingAd = true
        appOpenAd!!.show(activity)
    }

    fun isAppOpenAdAvailable(): Boolean {
        val dateDifference = Date().time - loadTimeMillis
        val numMilliSecondsPerHour: Long = 3600000
        // Ads loaded 4 h or more ago (14,400,000 ms) count as unavailable.
        return appOpenAd != null && dateDifference < numMilliSecondsPerHour * 4
    }
}
