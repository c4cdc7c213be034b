// Stand-in for Google Mobile Ads' interstitial ad (b loads, c sets the full-screen callback, e shows): a plain ad
// that shows and is dismissed at once.
package t6

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.MobileAds

class a_2 private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    fun e(activity: Activity) = showPlain()

    companion object {
        @JvmStatic
        fun b(context: Context, adUnitId: String, request: k6.e_2, callback: a7.c_2<a_2>) = MobileAds.load(a_2(adUnitId), callback)
    }
}
