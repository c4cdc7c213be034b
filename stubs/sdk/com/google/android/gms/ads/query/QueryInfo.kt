// Stand-in for Google Mobile Ads' query info (the bidding signal): a fresh query string per request.
package com.google.android.gms.ads.query

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import java.util.UUID

class QueryInfo private constructor(val query: String) {
    companion object {
        @JvmStatic
        fun generate(context: Context, format: AdFormat, request: AdRequest, callback: QueryInfoGenerationCallback) {
            Handler(Looper.getMainLooper()).post {
                val error = MobileAds.loadError
                if (error != null) callback.onFailure(error.message)
                else callback.onSuccess(QueryInfo(format.name.lowercase() + ":" + UUID.randomUUID()))
            }
        }
    }
}

abstract class QueryInfoGenerationCallback {
    open fun onFailure(errorMessage: String) {}
    open fun onSuccess(queryInfo: QueryInfo) {}
}
