// Stand-in for Google Mobile Ads (play-services-ads): the SDK entry point and what its plain ads share.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    var initialized = false
        private set
    var requestConfiguration = RequestConfiguration(emptyList())
        private set

    /** Stand-in only: while set, every load reports this error. */
    @JvmField
    var loadError: LoadAdError? = null

    /** Stand-in only: the ads loaded so far, oldest first. */
    @JvmField
    val loadedAds = mutableListOf<Any>()

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    // A load answers later on the main thread, as the SDK does: the ad, or the error asked for.
    internal fun <T : Any> load(ad: T, callback: AdLoadCallback<T>) {
        Handler(Looper.getMainLooper()).post {
            val error = loadError
            if (error != null) {
                callback.onAdFailedToLoad(error)
            } else {
                loadedAds.add(ad)
                callback.onAdLoaded(ad)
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

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/** The plain full-screen ad: showing reports it shown, then dismissed at once. */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    protected fun showPlain() {
        val callback = fullScreenContentCallback
        callback?.onAdShowedFullScreenContent()
        callback?.onAdDismissedFullScreenContent()
    }
}
