/*
 * Requests a rewarded ad for the reward_ad unit. Through the listener's v, it attaches a
 * RewardedFullScreenCallback, whose r calls loadRewardedAd again. Load failures are only logged.
 */
package ads

import android.content.Context
import locate.finder.maps.R
import logging.AppLogger
import qe.SettingsRepository

class RewardedAdManager(
    repo: SettingsRepository
) : RewardedAdApi {

    val adTag = "REWARDED_AD"

    override fun loadRewardedAd(context: Context) {
        val adUnitId = context.getString(R.string.reward_ad)
        val request = k6.e_2(k6.e_2.a_2())
        a7.b_2.b(
            context, adUnitId, request,
            object : a7.c_2<a7.b_2>() {
                override fun s(loadAdError: k6.j_2) {
                    AppLogger.warning(adTag, loadAdError.b)
                }

                // Each loaded ad gets its own callback, bound to this manager and context.
                override fun v(onAdLoadedRewardedAd: a7.b_2) {
                    AppLogger.info(adTag, "Ad was loaded.")
                    onAdLoadedRewardedAd.c(RewardedFullScreenCallback(this@RewardedAdManager, context))
                }
            }
        )
    }
}
