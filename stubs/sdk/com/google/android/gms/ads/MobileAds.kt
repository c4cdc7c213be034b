// Stand-in for Google Mobile Ads (play-services-ads): the SDK entry point, its request configuration and what its
// plain ads share. The app's code calls the rest of the SDK by the names in k6, m6, t6, a7, z6 and
// android.support.v4.media.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    var initialized = false
        private set
    var requestConfiguration = RequestConfiguration(emptyList())
        private set

    /** Stand-in only: while set, every load (and query info generation) reports this error. */
    @JvmField
    var loadError: k6.j_2? = null

    /** Stand-in only: the ads loaded so far, oldest first. */
    @JvmField
    val loadedAds = mutableListOf<Any>()

    @JvmStatic
    fun initialize(context: Context) {
        // Only sets the flag. The real SDK does its initialization work here.
        initialized = true
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    // A load answers later on the main thread, as the SDK does: the ad, or the error asked for.
    internal fun <T : Any> load(ad: T, callback: a7.c_2<T>) {
        Handler(Looper.getMainLooper()).post {
            val error = loadError
            if (error != null) {
                callback.s(error)
            } else {
                loadedAds.add(ad)
                callback.v(ad)
            }
        }
    }
}

class RequestConfiguration(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>): Builder {
            testDeviceIds = ids
            return this
        }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}

/** The plain full-screen ad: [c] sets its full-screen callback; showing reports it shown, then dismissed at once. */
abstract class FullScreenAd(val adUnitId: String) {
    var callback: android.support.v4.media.a_2? = null
        private set

    fun c(callback: android.support.v4.media.a_2?) {
        this.callback = callback
    }

    protected fun showPlain() {
        val callback = callback
        callback?.w()
        callback?.r()
    }
}
