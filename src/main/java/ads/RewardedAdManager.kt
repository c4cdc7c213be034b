package ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import locate.finder.maps.R
import logging.AppLogger
import qe.SettingsRepository

class RewardedAdManager(
    repo: SettingsRepository
) : RewardedAdApi {

    val adTag = "REWARDED_AD"

    override fun loadRewardedAd(context: Context) {
        val adUnitId = context.getString(R.string.reward_ad)
        val request = AdRequest.Builder().build()
        // The manager keeps no loaded ad; each load only attaches the full-screen callback.
        RewardedAd.load(
            context, adUnitId, request,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    AppLogger.warning(adTag, loadAdError.message)
                }

                override fun onAdLoaded(onAdLoadedRewardedAd: RewardedAd) {
                    AppLogger.info(adTag, "Ad was loaded.")
                    // Dismissal triggers a reload through the callback, chaining loads.
                    onAdLoadedRewardedAd.fullScreenContentCallback = RewardedFullScreenCallback(this@RewardedAdManager, context)
                }
            }
        )
    }
}
