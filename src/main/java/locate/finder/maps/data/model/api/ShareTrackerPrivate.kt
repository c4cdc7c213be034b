package locate.finder.maps.data.model.api

import zb.j_2

/**
 * Every field is var, so instances can be changed in place; code and user may be null.
 */
data class ShareTrackerPrivate(
    var id: Int,
    @field:j_2(name = "tracker_id")
    var trackerId: Int,
    var code: String?,
    var confirmed: Boolean,
    var user: User?,
    var enabled: Boolean
)
