// Stand-in for the Unity Ads SCAR adapter's signals collector base: a collection asks its subclass for one signal per
// placement (b) or for a format without one (a); c ends a request that the subclass does not support.
package ec

import android.content.Context
import proto.l3_2
import proto.so0

abstract class c_2 {
    abstract fun a(context: Context, isInterstitial: Boolean, callback: l3_2, listener: so0)

    abstract fun b(context: Context, placementId: String, isInterstitial: Boolean, callback: l3_2, listener: so0)

    /** Collects a signal for each placement; [listener] gets the result on the main thread once all have ended. */
    fun getSCARSignals(context: Context, interstitial: List<String>, rewarded: List<String>, listener: (so0) -> Unit) {
        val group = l3_2()
        val result = so0()
        for ((ids, isInterstitial) in listOf(interstitial to true, rewarded to false)) {
            for (id in ids) {
                group.enter()
                b(context, id, isInterstitial, group, result)
            }
        }
        group.notify { listener(result) }
    }

    /** Collects the signal of a format without a placement. */
    fun getSCARSignal(context: Context, isInterstitial: Boolean, listener: (so0) -> Unit) {
        val group = l3_2()
        val result = so0()
        group.enter()
        a(context, isInterstitial, group, result)
        group.notify { listener(result) }
    }

    companion object {
        @JvmStatic
        fun c(message: String, callback: l3_2, listener: so0) {
            listener.error = "Operation not supported: $message"
            callback.leave()
        }
    }
}
