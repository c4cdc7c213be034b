/*
 * Same flow as the interstitial task, but for a d_2 loader: run passes b a callback, and
 * onAdLoaded puts the loader into owner.b under request.a, so one owner collects both kinds.
 */
package app.ads;

import mc.d_2;

public final class LoadRewardedTask implements Runnable {
    public final ScarAdLoader owner;
    public final d_2 loader;
    public final dc.c_2 request;

    public LoadRewardedTask(ScarAdLoader owner, d_2 loader, dc.c_2 request) {
        this.owner = owner;
        this.loader = loader;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        loader.b(new dc.b_2() {
            @Override
            public final void onAdLoaded() {
                owner.b.put(request.a, loader);
            }
        });
    }
}
