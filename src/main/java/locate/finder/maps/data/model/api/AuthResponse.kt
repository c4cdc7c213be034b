/*
 * Login response body carrying a token with the authenticated user.
 */
package locate.finder.maps.data.model.api

data class AuthResponse(val token: String, val user: User)
