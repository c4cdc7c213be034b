/*
 * Holds sign-up state as LiveData and uploads a user's avatar as a multipart form, saving the
 * returned URL in settings. The signUp extension posts into authState and calls createAvatar after
 * authorization.
 */
package app.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import locate.finder.maps.data.model.api.AuthResponse
import locate.finder.maps.data.model.api.errors.SignUpError

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import qe.LocatorRepository
import qe.SettingsRepository

import ui.navigation.Result

import java.io.InputStream

class SignUpViewModel(
    val settingsRepository: SettingsRepository,
    val locatorRepository: LocatorRepository
): ViewModel() {
    val authState = MutableLiveData<Result<AuthResponse, SignUpError?>>()

     suspend fun createAvatar(userId: Int, imageStream: InputStream) {
        try {
            val imageBytes = imageStream.readBytes()

            val requestFile = imageBytes.toRequestBody("image/*".toMediaTypeOrNull(), 0, imageBytes.size)
            // The part is named avatar, and the file name joins the id and the suffix, so user 42
            // gives 42avatar.png.
            val body: MultipartBody.Part = MultipartBody.Part.createFormData("avatar", "$userId" + "avatar.png", requestFile)

            val avatarUrl = locatorRepository.addAvatar(body)
            // A null URL leaves the stored avatar as it is.
            if (avatarUrl != null) {
                settingsRepository.setAvatar(avatarUrl)
            }
        } catch (e: Throwable) {
            // Any error from reading, uploading or saving ends here, and nothing is posted to
            // authState.
            print(e.stackTrace)
        }
    }
}
