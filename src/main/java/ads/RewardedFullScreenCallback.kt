/*
 * Logging hooks for a rewarded ad; r also starts the next load through the manager, so loads
 * follow one after another.
 */
package ads

import android.content.Context
import logging.AppLogger

class RewardedFullScreenCallback(
    val manager: RewardedAdManager,
    val context: Context
) : android.support.v4.media.a_2() {

    override fun r() {
        AppLogger.info(manager.adTag, "Ad was dismissed.")
        manager.loadRewardedAd(context)
    }

    override fun t(adError: k6.a_2) {
        // Called when ad fails to show.
        AppLogger.warning(manager.adTag, "Ad failed to show.")
    }

    override fun w() {
        AppLogger.info(manager.adTag, "Ad showed fullscreen content.")
    }
}
