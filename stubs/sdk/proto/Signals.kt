// Stand-in for the Unity Ads SCAR adapter's signal collection parts, under the names the app's adapters call:
// l3_2 the group of signal requests in flight, so0 their result, b6_2 the callback that records one request's end.
package proto

/** Counts the signal requests in flight; the waiting actions run on the main thread once none is left. */
class l3_2 {
    private var count = 0
    private val waiting = mutableListOf<Runnable>()

    @Synchronized
    fun enter() {
        count++
    }

    @Synchronized
    fun leave() {
        count--
        if (count > 0) return
        waiting.forEach { b2.h0_2.r(it) }
        waiting.clear()
    }

    @Synchronized
    fun notify(action: Runnable) {
        if (count <= 0) b2.h0_2.r(action) else waiting.add(action)
    }
}

/** What a signal collection ends with: the query per placement, or the last error. */
class so0 {
    val queries = HashMap<String, String>()
    var error: String? = null
}

/** Records one signal request's end ([d] its query info, [a] its error) and leaves the group; [kind], the caller's variant, changes nothing here. */
class b6_2(private val group: l3_2, private val storage: t3.e_2, private val result: so0, kind: Int) {
    fun d(placementId: String, info: z6.a_2, query: String) {
        result.queries[placementId] = query
        storage.put(placementId, info)
        group.leave()
    }

    fun a(errorMessage: String) {
        result.error = errorMessage
        group.leave()
    }
}
