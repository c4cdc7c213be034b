// Stand-in for the Unity Ads SCAR adapter's signal classes (com.unity3d.scar.adapter.common.signals), plain.
package com.unity3d.scar.adapter.common.signals

import android.content.Context
import com.google.android.gms.ads.query.QueryInfo
import com.unity3d.scar.adapter.common.DispatchGroup

/** The query infos generated so far, by placement id. */
class SignalsStorage<T> {
    private val byPlacement = HashMap<String, T>()

    fun put(placementId: String, queryInfo: T) {
        byPlacement[placementId] = queryInfo
    }

    fun get(placementId: String): T? = byPlacement[placementId]
}

/** What a signal collection ends with: the query per placement, or the last error. */
class SignalsResult {
    val placementQueryMap = HashMap<String, String>()
    var errorMessage: String? = null
}

class SignalCallbackListener(
    private val dispatchGroup: DispatchGroup,
    private val storage: SignalsStorage<QueryInfo>,
    private val result: SignalsResult
) {
    fun onSuccess(placementId: String, queryInfo: QueryInfo, query: String) {
        result.placementQueryMap[placementId] = query
        storage.put(placementId, queryInfo)
        dispatchGroup.leave()
    }

    fun onFailure(errorMessage: String) {
        result.errorMessage = errorMessage
        dispatchGroup.leave()
    }
}

abstract class SignalsCollectorBase {
    abstract fun getSCARSignal(context: Context, isInterstitial: Boolean, group: DispatchGroup, result: SignalsResult)

    abstract fun getSCARSignal(
        context: Context, placementId: String, isInterstitial: Boolean, group: DispatchGroup, result: SignalsResult
    )

    fun onOperationNotSupported(message: String, group: DispatchGroup, result: SignalsResult) {
        result.errorMessage = "Operation Not supported: $message"
        group.leave()
    }
}
