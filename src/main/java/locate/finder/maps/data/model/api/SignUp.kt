package locate.finder.maps.data.model.api

import zb.j_2

/**
 * Only firstName and lastName may be null; username, email and password are non-null.
 */
data class SignUp(
    @field:j_2(name = "username")
    val userName: String,
    @field:j_2(name = "email")
    val email: String,
    @field:j_2(name = "first_name")
    val firstName: String?,
    @field:j_2(name = "last_name")
    val lastName: String?,
    @field:j_2(name = "password")
    val password: String,
)
