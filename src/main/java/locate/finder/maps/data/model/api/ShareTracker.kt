/*
 * Share tracker record; createdAt reads JSON key created_at, and code and user are nullable.
 */
package locate.finder.maps.data.model.api

import com.squareup.moshi.Json

data class ShareTracker(
    val id: Int,
    val code: String?,
    val confirmed: Boolean,
    val enabled: Boolean,
    @Json(name = "created_at") val createdAt: String,
    val tracker: String,
    val user: User?,
    val lastPosition: String
)
