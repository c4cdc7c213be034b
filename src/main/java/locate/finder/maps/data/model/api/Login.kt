/*
 * Username and password sent together as one request body.
 */
package locate.finder.maps.data.model.api

data class Login(val username: String, val password: String)
