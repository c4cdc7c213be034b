package ads

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.AppLogger

class RewardedFullScreenCallback(
    val manager: RewardedAdManager,
    val context: Context
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        AppLogger.info(manager.adTag, "Ad was dismissed.")
        // After dismissal the next rewarded ad is requested; a failed show requests none.
        manager.loadRewardedAd(context)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        AppLogger.warning(manager.adTag, "Ad failed to show.")
    }

    override fun onAdShowedFullScreenContent() {
        AppLogger.info(manager.adTag, "Ad showed fullscreen content.")
    }
}
