// Stand-in for the Unity Ads SCAR adapter base (h_2: a its signals collector, b the loaded ads by placement, d the
// error handler; the subclass loads rewarded (a) and interstitial (b) ads), its error handler (c_2) and error (i_2).
package bc

import android.content.Context
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler
import proto.so0

fun interface c_2<T> {
    fun handleError(error: T)
}

class i_2(val message: String)

abstract class h_2(@JvmField val d: c_2<i_2>) {
    @JvmField
    var a: ec.c_2? = null

    @JvmField
    val b: MutableMap<String, Any> = HashMap()

    abstract fun a(context: Context, adRequest: dc.c_2, callback: ScarRewardedAdHandler)

    abstract fun b(context: Context, adRequest: dc.c_2, scarInterstitialAdHandler: ScarInterstitialAdHandler)

    /** The signals of these placements, collected by [a]. */
    fun getSCARSignals(context: Context, interstitial: List<String>, rewarded: List<String>, listener: (so0) -> Unit) =
        a!!.getSCARSignals(context, interstitial, rewarded, listener)
}
