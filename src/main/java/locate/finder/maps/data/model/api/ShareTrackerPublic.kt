package locate.finder.maps.data.model.api

import zb.j_2

/**
 * Unlike the private form, user is non-null; only lastPosition and enabled are mutable.
 */
data class ShareTrackerPublic(
    val id: Int,
    val confirmed: Boolean,
    @field:j_2(name = "tracker_id")
    val trackerId: Int,
    val user: User,
    @field:j_2(name = "last_position")
    var lastPosition: Position?,
    var enabled: Boolean
)
