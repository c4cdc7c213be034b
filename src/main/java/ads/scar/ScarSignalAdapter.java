package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.signals.SignalsCollectorBase;

import com.unity3d.scar.adapter.common.DispatchGroup;
import com.unity3d.scar.adapter.common.signals.SignalCallbackListener;
import com.unity3d.scar.adapter.common.signals.SignalsResult;

import com.unity3d.scar.adapter.common.signals.SignalsStorage;

public final class ScarSignalAdapter extends SignalsCollectorBase {

   public SignalsStorage<QueryInfo> signalConfig;

   public ScarSignalAdapter(SignalsStorage<QueryInfo> signalConfig) {
      this.signalConfig = signalConfig;
   }

   @Override
   public final void getSCARSignal(Context context, boolean isInterstitial, DispatchGroup callback, SignalsResult listener) {
      onOperationNotSupported("GMA v1920 - SCAR signal retrieval required a placementId", callback, listener);
   }

   @Override
   public final void getSCARSignal(Context context, String placementId, boolean isInterstitial, DispatchGroup callback, SignalsResult listener) {
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest request = builder.build();
      AdFormat format;
      if (isInterstitial) {
         format = AdFormat.INTERSTITIAL;
      } else {
         format = AdFormat.REWARDED;
      }

      QueryInfo.generate(context, format, request, new ScarAdCallback(placementId, new SignalCallbackListener(callback, this.signalConfig, listener)));
   }
}
