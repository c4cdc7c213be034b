/*
 * User record whose JSON keys such as id, username and tracker_id are renamed to Kotlin properties
 * by Moshi; avatar is the only nullable field.
 */
package locate.finder.maps.data.model.api

import com.squareup.moshi.Json

data class User(
    @Json(name = "id")
    val userId: Int,
    @Json(name = "username")
    val userName: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "avatar")
    val avatar: String?,
    @Json(name = "tracker_id")
    val trackerId: Int,
)
