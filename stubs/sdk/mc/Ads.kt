// Stand-in for the Unity Ads SCAR adapter's GMA ads: b loads an interstitial (b_2) or rewarded (d_2) ad through the
// Google Mobile Ads stand-in and tells its listener; a failed load goes to the error handler.
package mc

import android.content.Context
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler

abstract class ScarAd<T : Any>(
    val context: Context, val queryInfo: z6.a_2?, val metadata: dc.c_2, private val errorHandler: bc.c_2<bc.i_2>
) {
    var ad: T? = null
        private set

    protected fun callback(loadListener: dc.b_2) = object : a7.c_2<T>() {
        override fun v(ad: T) {
            this@ScarAd.ad = ad
            loadListener.onAdLoaded()
        }

        override fun s(loadAdError: k6.j_2) = errorHandler.handleError(bc.i_2(metadata.a + ": " + loadAdError.b))
    }
}

class b_2(
    context: Context, queryInfo: z6.a_2?, metadata: dc.c_2, errorHandler: bc.c_2<bc.i_2>, val listener: ScarInterstitialAdHandler
) : ScarAd<t6.a_2>(context, queryInfo, metadata, errorHandler) {
    fun b(loadListener: dc.b_2) = t6.a_2.b(context, metadata.b, k6.e_2(k6.e_2.a_2()), callback(loadListener))
}

class d_2(
    context: Context, queryInfo: z6.a_2?, metadata: dc.c_2, errorHandler: bc.c_2<bc.i_2>, val listener: ScarRewardedAdHandler
) : ScarAd<a7.b_2>(context, queryInfo, metadata, errorHandler) {
    fun b(loadListener: dc.b_2) = a7.b_2.b(context, metadata.b, k6.e_2(k6.e_2.a_2()), callback(loadListener))
}
