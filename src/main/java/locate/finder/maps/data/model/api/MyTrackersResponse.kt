/*
 * Same paged shape as the shared list, but holding private share trackers.
 */
package locate.finder.maps.data.model.api

data class MyTrackersResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<ShareTrackerPrivate>
)
