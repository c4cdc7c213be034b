// Stand-in for the Unity Ads SCAR adapter's signals storage: the query info generated for each placement (m reads it).
package t3

class e_2 {
    private val byPlacement = HashMap<String, Any>()

    @Synchronized
    fun put(placementId: String, queryInfo: Any) {
        byPlacement[placementId] = queryInfo
    }

    @Synchronized
    fun m(placementId: String): Any? = byPlacement[placementId]
}
