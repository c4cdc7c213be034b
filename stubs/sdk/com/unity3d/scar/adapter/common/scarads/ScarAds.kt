// Stand-in for the Unity Ads SCAR adapter's ad types (com.unity3d.scar.adapter.common.scarads), plain.
package com.unity3d.scar.adapter.common.scarads

/** A loaded SCAR ad, as the adapter keeps it by placement. */
interface IScarAd

fun interface IScarLoadListener {
    fun onAdLoaded()
}

class ScarAdMetadata(val placementId: String, val adUnitId: String)
