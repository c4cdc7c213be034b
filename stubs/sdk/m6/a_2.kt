// Stand-in for Google Mobile Ads' app-open ad (b loads, c sets the full-screen callback, d shows; a_3 its load
// callback): a plain ad that shows and is dismissed at once.
package m6

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.MobileAds

class a_2 private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    fun d(activity: Activity) = showPlain()

    abstract class a_3 : a7.c_2<a_2>()

    companion object {
        @JvmStatic
        fun b(context: Context, adUnitId: String, request: k6.e_2, callback: a_3) = MobileAds.load(a_2(adUnitId), callback)
    }
}
