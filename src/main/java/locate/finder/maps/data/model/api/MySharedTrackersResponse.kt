/*
 * Paged list of public share trackers; next and previous may be null.
 */
package locate.finder.maps.data.model.api

data class MySharedTrackersResponse(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<ShareTrackerPublic>
)
