// Stand-in for the Unity Ads SCAR adapter's common classes (com.unity3d.scar.adapter.common), plain.
package com.unity3d.scar.adapter.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.unity3d.scar.adapter.common.scarads.IScarAd
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata
import com.unity3d.scar.adapter.common.signals.SignalsCollectorBase
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler

/** Counts the requests in flight; the notified actions run on the main thread once none is left. */
class DispatchGroup {
    private var count = 0
    private val waiting = mutableListOf<Runnable>()

    @Synchronized
    fun enter() {
        count++
    }

    @Synchronized
    fun leave() {
        count--
        if (count > 0) return
        waiting.forEach { Utils.runOnUiThread(it) }
        waiting.clear()
    }

    @Synchronized
    fun notify(action: Runnable) {
        if (count <= 0) Utils.runOnUiThread(action) else waiting.add(action)
    }
}

class WebViewAdsError(val description: String)

fun interface IAdsErrorHandler<T> {
    fun handleError(error: T)
}

object Utils {
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}

abstract class ScarAdapterBase(@JvmField val _adsErrorHandler: IAdsErrorHandler<WebViewAdsError>) {
    @JvmField
    var _signalCollector: SignalsCollectorBase? = null

    @JvmField
    val _loadedAds: MutableMap<String, IScarAd> = HashMap()

    abstract fun loadRewardedAd(context: Context, metadata: ScarAdMetadata, listener: ScarRewardedAdHandler)

    abstract fun loadInterstitialAd(context: Context, metadata: ScarAdMetadata, listener: ScarInterstitialAdHandler)
}
