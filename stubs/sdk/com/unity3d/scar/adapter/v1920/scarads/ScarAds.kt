// Stand-in for the Unity Ads SCAR adapter's GMA v19/v20 ads (v1920.scarads): loads through the Google Mobile Ads stand-in.
package com.unity3d.scar.adapter.v1920.scarads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.unity3d.scar.adapter.common.IAdsErrorHandler
import com.unity3d.scar.adapter.common.WebViewAdsError
import com.unity3d.scar.adapter.common.scarads.IScarAd
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler

abstract class ScarAdBase(
    val context: Context,
    val queryInfo: QueryInfo?,
    val metadata: ScarAdMetadata,
    val errorHandler: IAdsErrorHandler<WebViewAdsError>
) : IScarAd {
    fun failed(error: LoadAdError) =
        errorHandler.handleError(WebViewAdsError(metadata.placementId + ": " + error.message))
}

class ScarRewardedAd(
    context: Context, queryInfo: QueryInfo?, metadata: ScarAdMetadata,
    errorHandler: IAdsErrorHandler<WebViewAdsError>, val listener: ScarRewardedAdHandler
) : ScarAdBase(context, queryInfo, metadata, errorHandler) {
    var ad: RewardedAd? = null

    fun loadAd(loadListener: IScarLoadListener) {
        RewardedAd.load(context, metadata.adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                this@ScarRewardedAd.ad = ad
                loadListener.onAdLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(loadAdError)
        })
    }
}

class ScarInterstitialAd(
    context: Context, queryInfo: QueryInfo?, metadata: ScarAdMetadata,
    errorHandler: IAdsErrorHandler<WebViewAdsError>, val listener: ScarInterstitialAdHandler
) : ScarAdBase(context, queryInfo, metadata, errorHandler) {
    var ad: InterstitialAd? = null

    fun loadAd(loadListener: IScarLoadListener) {
        InterstitialAd.load(context, metadata.adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                this@ScarInterstitialAd.ad = ad
                loadListener.onAdLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(loadAdError)
        })
    }
}
