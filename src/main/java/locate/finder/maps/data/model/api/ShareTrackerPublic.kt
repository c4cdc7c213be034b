/*
 * Moshi-mapped tracker share with a required user; lastPosition may be null, and only it and
 * enabled are reassignable.
 */
package locate.finder.maps.data.model.api

import com.squareup.moshi.Json

data class ShareTrackerPublic(
    val id: Int,
    val confirmed: Boolean,
    @Json(name = "tracker_id")
    val trackerId: Int,
    val user: User,
    @Json(name = "last_position")
    var lastPosition: Position?,
    var enabled: Boolean
)
