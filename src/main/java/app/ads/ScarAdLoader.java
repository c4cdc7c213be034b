package app.ads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.Utils;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import com.unity3d.scar.adapter.v1920.scarads.ScarInterstitialAd;
import com.unity3d.scar.adapter.v1920.scarads.ScarRewardedAd;

import ads.scar.ScarSignalAdapter;

import com.unity3d.scar.adapter.common.signals.SignalsStorage;

public final class ScarAdLoader extends ScarAdapterBase {
    public SignalsStorage<QueryInfo> adManager;

    public ScarAdLoader(IAdsErrorHandler<WebViewAdsError> loadCallback) {
        super(loadCallback);
        // adManager must be assigned before `a` is built, since it is passed to the nc.b_2
        // constructor.
        adManager = new SignalsStorage<>();
        _signalCollector = new ScarSignalAdapter(adManager);
    }

    @Override // bc.h_2
    public final void loadRewardedAd(Context context, ScarAdMetadata adRequest, ScarRewardedAdHandler callback) {
        // The ad object is created here, but it enters b only once its task sees onAdLoaded.
        ScarRewardedAd rewardedAd = new ScarRewardedAd(context, adManager.get(adRequest.getPlacementId()), adRequest, _adsErrorHandler, callback);
        Utils.runOnUiThread(new LoadRewardedTask(this, rewardedAd, adRequest));
    }

    @Override // bc.h_2
    public final void loadInterstitialAd(Context context, ScarAdMetadata adRequest, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        ScarInterstitialAd interstitialAd = new ScarInterstitialAd(context, adManager.get(adRequest.getPlacementId()), adRequest, _adsErrorHandler, scarInterstitialAdHandler);
        Utils.runOnUiThread(new LoadInterstitialTask(this, interstitialAd, adRequest));
    }
}
