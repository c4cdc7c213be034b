/*
 * Sends the sign-up request to the API, stores the returned authorization, uploads an avatar if a
 * stream is given, then posts the outcome to authState. Success carries the auth response, HTTP
 * errors post a parsed error body, and every other failure posts Loading.
 */
package app.signup

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import locate.finder.maps.data.model.api.SignUp
import locate.finder.maps.data.model.api.errors.SignUpError

import retrofit2.HttpException

import ui.navigation.Result

import java.io.IOException
import java.io.InputStream

internal suspend fun SignUpViewModel.signUp(
    signUpRequest: SignUp,
    avatarStream: InputStream?
) {
    try {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SignUp::class.java)
        // Only a copy with the password replaced is printed, while the original request goes to
        // the API.
        print(moshi.toJson(signUpRequest.copy(password = "")))
        val authResponse = locatorRepository.api.signUp(signUpRequest)
        settingsRepository.authorize(authResponse)
        if (avatarStream != null) {
            // Runs after authorization is stored, and createAvatar catches its own errors, so
            // Success is still posted if the upload fails.
            createAvatar(authResponse.user.userId, avatarStream)
        }
        authState.postValue(Result.Success(authResponse))
    } catch (t: Throwable) {
        println(t.message)
        if (t is IOException) {
            authState.postValue(Result.Loading)
        } else if (t is HttpException) {
            try {
                val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                moshi.adapter(SignUpError::class.java).apply {
                    // With no error body, nothing is posted and authState keeps its previous
                    // value.
                    t.response()?.errorBody()?.source()?.let {
                        authState.postValue(Result.Failure(fromJson(it)))
                    }
                }
            } catch (t: Throwable) {
                authState.postValue(Result.Loading)
            }
        } else {
            // Any other failure (an answer that can't be read, settings not stored) posts Loading too.
            authState.postValue(Result.Loading)
        }
    }
}
