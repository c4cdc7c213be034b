/*
 * Moshi-mapped tracker share record; code and user may be null, and every field stays reassignable
 * after parsing.
 */
package locate.finder.maps.data.model.api

import com.squareup.moshi.Json

data class ShareTrackerPrivate(
    var id: Int,
    @Json(name = "tracker_id")
    var trackerId: Int,
    var code: String?,
    var confirmed: Boolean,
    var user: User?,
    var enabled: Boolean
)
