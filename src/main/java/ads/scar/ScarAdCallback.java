/*
 * Relays a signal request's outcome to signalLoader: an error message goes to its a method, and a
 * success goes to its d method with the stored placementId, the info object and info.b().
 */
package ads.scar;

import proto.b6_2;

public final class ScarAdCallback extends android.support.v4.media.a_2 {

   public String placementId;

   public b6_2 signalLoader;

   public ScarAdCallback(String placementId, b6_2 signalLoader) {
      this.placementId = placementId;
      this.signalLoader = signalLoader;
   }

   @Override
   public final void x(String errorMessage) {
      this.signalLoader.a(errorMessage);
   }

   @Override
   public final void C(z6.a_2 info) {
      this.signalLoader.d(this.placementId, info, info.b());
   }
}
