package ads.scar;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.signals.SignalCallbackListener;

public final class ScarAdCallback extends QueryInfoGenerationCallback {

   public String placementId;

   public SignalCallbackListener signalLoader;

   public ScarAdCallback(String placementId, SignalCallbackListener signalLoader) {
      this.placementId = placementId;
      this.signalLoader = signalLoader;
   }

   @Override
   public final void onFailure(String errorMessage) {
      this.signalLoader.onFailure(errorMessage);
   }

   @Override
   public final void onSuccess(QueryInfo info) {
      this.signalLoader.onSuccess(this.placementId, info, info.getQuery());
   }
}
