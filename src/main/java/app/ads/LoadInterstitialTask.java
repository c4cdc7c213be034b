/*
 * Runnable that calls the interstitial loader's b with a callback; when that callback's onAdLoaded
 * fires, it puts the loader into owner.b keyed by request.a.
 */
package app.ads;

import mc.b_2;

public final class LoadInterstitialTask implements Runnable {
    public final ScarAdLoader owner;
    public final b_2 loader;
    public final dc.c_2 request;

    public LoadInterstitialTask(ScarAdLoader owner, b_2 loader, dc.c_2 request) {
        this.owner = owner;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        loader.b(new dc.b_2() {
            @Override
            public final void onAdLoaded() {
                owner.b.put(request.a, loader);
            }
        });
    }
}
