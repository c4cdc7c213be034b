// Stand-in for Unity Ads' SCAR ad handlers (they forward ad events to Unity's web view, which is not here): plain.
package com.unity3d.services.ads.gmascar.handlers

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata

open class ScarRewardedAdHandler(val metadata: ScarAdMetadata)

open class ScarInterstitialAdHandler(val metadata: ScarAdMetadata)
