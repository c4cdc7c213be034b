/*
 * Runs a login call on the IO dispatcher and reports the outcome through loginState. loginState
 * starts at Idle, then holds Success with the response or Failure with a message. HTTP errors and
 * I/O failures both become Failure, so observers only need to watch loginState.
 */
package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locate.finder.maps.data.model.api.AuthResponse
import locate.finder.maps.data.model.api.Login
import locate.finder.maps.data.model.api.errors.ErrorResponse
import qe.LocatorRepository
import qe.SettingsRepository
import retrofit2.HttpException
import ui.navigation.Result

/** Logs in through `auth/login/`; the login is stored before success is posted. */
class AuthViewModel(
    val settingsRepository: SettingsRepository,
    val locatorRepository: LocatorRepository
) : ViewModel() {
    val loginState = MutableLiveData<Result<AuthResponse, String>>(Result.Idle)

    fun login(userName: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val authResponse = locatorRepository.api.login(Login(userName, password))
                settingsRepository.authorize(authResponse)
                // postValue is used in every branch because this block runs off the main thread.
                loginState.postValue(Result.Success(authResponse))
            } catch (e: HttpException) {
                // The server's message from its error body, else the HTTP status line.
                val type = Types.newParameterizedType(ErrorResponse::class.java, String::class.java)
                // The parameterized type is needed because ErrorResponse is generic and Moshi
                // cannot see String at runtime. runCatching with getOrNull turns a missing or
                // unparsable body into null, so a 401 whose body is not this JSON still posts a
                // message.
                val error = runCatching {
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<ErrorResponse<String>>(type)
                        .fromJson(e.response()?.errorBody()?.source() ?: return@runCatching null)?.error
                }.getOrNull()
                loginState.postValue(Result.Failure(error ?: e.message()))
            } catch (e: java.io.IOException) {
                // Network failures carry no HTTP body. A null message falls back to the
                // exception's toString.
                loginState.postValue(Result.Failure(e.message ?: e.toString()))
            }
        }
    }
}
