package locate.finder.maps.data.model.api

import com.squareup.moshi.Json as j_2

/**
 * userId is tagged with the name "id" rather than its property name; avatar is the only nullable
 * field.
 */
data class User(
    @field:j_2(name = "id")
    val userId: Int,
    @field:j_2(name = "username")
    val userName: String,
    @field:j_2(name = "first_name")
    val firstName: String,
    @field:j_2(name = "last_name")
    val lastName: String,
    @field:j_2(name = "email")
    val email: String,
    @field:j_2(name = "avatar")
    val avatar: String?,
    @field:j_2(name = "tracker_id")
    val trackerId: Int,
)
