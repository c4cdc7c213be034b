// Stand-in for Google Mobile Ads' load callback (c_2: s failed, v loaded) and rewarded ad (b_2: b loads, c sets the
// full-screen callback), plain.
package a7

import android.content.Context
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.MobileAds

abstract class c_2<T> {
    open fun s(loadAdError: k6.j_2) {}
    open fun v(ad: T) {}
}

class b_2 private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    companion object {
        @JvmStatic
        fun b(context: Context, adUnitId: String, request: k6.e_2, callback: c_2<b_2>) = MobileAds.load(b_2(adUnitId), callback)
    }
}
