/*
 * Builds rewarded (d_2) and interstitial (mc.b_2) loaders from a context, request and handler,
 * then gives h0_2.r a task that starts the load and records the loader once loaded. The one e_2
 * made in the constructor serves both paths, wrapped into the inherited field a and queried by the
 * request's a.
 */
package app.ads;

import android.content.Context;

import b2.h0_2;

import bc.h_2;
import bc.i_2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import mc.d_2;

import t3.e_2;

public final class ScarAdLoader extends h_2 {
    public e_2 adManager;

    public ScarAdLoader(bc.c_2<i_2> loadCallback) {
        super(loadCallback);
        adManager = new e_2();
        a = new nc.b_2(adManager);
    }

    @Override // bc.h_2
    public final void a(Context context, dc.c_2 adRequest, ScarRewardedAdHandler callback) {
        // Whatever m returns is cast to z6.a_2, so any other type throws ClassCastException before
        // the task is queued.
        d_2 rewardedAd = new d_2(context, (z6.a_2) adManager.m(adRequest.a), adRequest, d, callback);
        h0_2.r(new LoadRewardedTask(this, rewardedAd, adRequest));
    }

    @Override // bc.h_2
    public final void b(Context context, dc.c_2 adRequest, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        mc.b_2 interstitialAd = new mc.b_2(context, (z6.a_2) adManager.m(adRequest.a), adRequest, d, scarInterstitialAdHandler);
        h0_2.r(new LoadInterstitialTask(this, interstitialAd, adRequest));
    }
}
