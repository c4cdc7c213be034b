package app.signup

import com.squareup.moshi.Moshi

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
        val moshi = Moshi.Builder().build().adapter(SignUp::class.java)
        print(moshi.toJson(signUpRequest))
        val authResponse = locatorRepository.api.signUp(signUpRequest)
        // Auth is stored before the avatar upload and before success is posted.
        settingsRepository.authorize(authResponse)
        if (avatarStream != null) {
            // createAvatar handles its own failures, so success is still posted.
            createAvatar(authResponse.user.userId, avatarStream)
        }
        authState.j(Result.Success(authResponse))
    } catch (t: Throwable) {
        println(t.message)
        // Network I/O errors post Loading rather than Failure.
        if (t is IOException) {
            authState.j(Result.Loading)
        } else if (t is HttpException) {
            try {
                val moshi: Moshi = Moshi.Builder().build()
                moshi.adapter(SignUpError::class.java).apply {
                    // With no error body, nothing is posted and authState keeps its value.
                    t.response()?.errorBody()?.source()?.let {
                        authState.j(Result.Failure(fromJson(it)))
                    }
                }
            } catch (t: Throwable) {
                // An error body that cannot be parsed also posts Loading.
                authState.j(Result.Loading)
            }
        }
    }
}
