/*
 * Holds per-field sign-up error message lists, each list nullable.
 */
package locate.finder.maps.data.model.api.errors

data class SignUpError(
    val username: List<String>?,
    val email: List<String>?,
    val password: List<String>?
)
