/*
 * Sign-up fields mapped to snake_case JSON keys by Moshi; username, email and password must be
 * present, while both names may be null.
 */
package locate.finder.maps.data.model.api

import com.squareup.moshi.Json

data class SignUp(
    @Json(name = "username")
    val userName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "password")
    val password: String,
)
