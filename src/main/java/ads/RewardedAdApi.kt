/*
 * Contract for starting a rewarded ad load from a Context.
 */
package ads

import android.content.Context

interface RewardedAdApi {
    fun loadRewardedAd(context: Context)
}
