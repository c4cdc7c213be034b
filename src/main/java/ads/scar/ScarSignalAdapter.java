/*
 * Starts signal requests for a placement and routes their results back through a ScarAdCallback.
 * Only the overload that takes a placementId issues a request. The other always hands its fixed
 * message to the inherited c with the callback and listener. The one signalConfig is passed into
 * every b6_2 this adapter creates.
 */
package ads.scar;

import android.content.Context;

import ec.c_2;

import proto.b6_2;
import proto.l3_2;
import proto.so0;

import t3.e_2;

public final class ScarSignalAdapter extends c_2 {

   public e_2 signalConfig;

   public ScarSignalAdapter(e_2 signalConfig) {
      this.signalConfig = signalConfig;
   }

   @Override
   public final void a(Context context, boolean isInterstitial, l3_2 callback, so0 listener) {
      c_2.c("GMA v1920 - SCAR signal retrieval required a placementId", callback, listener);
   }

   @Override
   public final void b(Context context, String placementId, boolean isInterstitial, l3_2 callback, so0 listener) {
      k6.e_2.a_2 builder = new k6.e_2.a_2();
      k6.e_2 request = new k6.e_2(builder);
      k6.b_2 format;
      // True selects the interstitial format and false the rewarded one, so these are the only two
      // formats requested. The empty request built above is passed along unchanged.
      if (isInterstitial) {
         format = k6.b_2.INTERSTITIAL;
      } else {
         format = k6.b_2.REWARDED;
      }

      z6.a_2.a(context, format, request, new ScarAdCallback(placementId, new b6_2(callback, this.signalConfig, listener, 5)));
   }
}
