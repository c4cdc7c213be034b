/*
 * Adds an Authorization header of the form "Token <token>" to each request when a token is stored;
 * with an empty token the request goes out unchanged.
 */
package locate.finder.maps.data.network

import okhttp3.Interceptor
import okhttp3.Response
import qe.SettingsRepository

/** Sends the token stored at login with every request; read per request, so a new login counts at once. */
class AuthInterceptor(private val settingsRepository: SettingsRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = settingsRepository.settings.userToken
        val request = chain.request()
        if (token.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Token $token").build())
    }
}
