package app.ads;

import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v1920.scarads.ScarInterstitialAd;

public final class LoadInterstitialTask implements Runnable {
    public final ScarAdLoader owner;
    public final ScarInterstitialAd loader;
    public final ScarAdMetadata request;

    public LoadInterstitialTask(ScarAdLoader owner, ScarInterstitialAd loader, ScarAdMetadata request) {
        this.owner = owner;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        // Nothing is put in owner.b until onAdLoaded fires. The loader is then stored under
        // request.a.
        loader.loadAd(new IScarLoadListener() {
            @Override
            public final void onAdLoaded() {
                owner._loadedAds.put(request.getPlacementId(), loader);
            }
        });
    }
}
