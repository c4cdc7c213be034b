// Stand-in for Google Mobile Ads' query info, the bidding signal (a generates one, b is its query): a fresh query
// string per request, reported later on the main thread (or the load error a test set).
package z6

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.MobileAds
import java.util.UUID

class a_2 private constructor(private val query: String) {
    fun b(): String = query

    companion object {
        @JvmStatic
        fun a(context: Context, format: k6.b_2, request: k6.e_2, callback: android.support.v4.media.a_2) {
            Handler(Looper.getMainLooper()).post {
                val error = MobileAds.loadError
                if (error != null) callback.x(error.b) else callback.C(a_2(format.name.lowercase() + ":" + UUID.randomUUID()))
            }
        }
    }
}
