package app.ads;

import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v1920.scarads.ScarRewardedAd;

public final class LoadRewardedTask implements Runnable {
    public final ScarAdLoader owner;
    public final ScarRewardedAd loader;
    public final ScarAdMetadata request;

    public LoadRewardedTask(ScarAdLoader owner, ScarRewardedAd loader, ScarAdMetadata request) {
        this.owner = owner;
        this.loader = loader;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // As with the interstitial task, the loader is stored in owner.b under request.a only
        // after onAdLoaded.
        loader.loadAd(new IScarLoadListener() {
            @Override
            public final void onAdLoaded() {
                owner._loadedAds.put(request.getPlacementId(), loader);
            }
        });
    }
}
