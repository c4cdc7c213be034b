/*
 * Request body with a code; shareBack serialises as JSON key share_back.
 */
package locate.finder.maps.data.model.api

import com.squareup.moshi.Json

data class ConfirmTracker(val code: String, @Json(name = "share_back") val shareBack: Boolean)
