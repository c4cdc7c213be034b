/*
 * Holds the settings screen's profile LiveData, seeded from settingsRepository's snapshot at
 * construction and refreshed after a successful avatar upload; logout goes straight to
 * settingsRepository.
 */
package settings

import ads.InterstitialAdApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.marker.MyProfile
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import qe.LocatorRepository
import qe.SettingsRepository
import java.io.InputStream

/**
 * The settings screen's profile, its avatar change and logout. The ad manager is the interstitial
 * one, shown when the screen resumes.
 */
class SettingsViewModel(
    val appOpenAdManager: InterstitialAdApi,
    val locatorRepository: LocatorRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {
    /** The stored profile; null when nobody is logged in. */
    val profileData = MutableLiveData(settingsRepository.getSnapshot())

    /** Uploads the picked image (PUT profile/avatar/), stores the URL it gets back and shows it. */
    suspend fun updateAvatar(imageStream: InputStream) {
        try {
            // The whole image is read into memory before uploading.
            val imageBytes = imageStream.readBytes()
            // Sent as the part avatar with file name avatar.png, whatever the image's real format.
            val body = MultipartBody.Part.createFormData(
                "avatar", "avatar.png", imageBytes.toRequestBody("image/*".toMediaTypeOrNull())
            )
            val avatarUrl = locatorRepository.updateAvatar(body)
            // A null URL leaves the stored avatar and profileData untouched.
            if (avatarUrl != null) {
                settingsRepository.setAvatar(avatarUrl)
                // postValue because this runs off the main thread; the snapshot is reread so
                // observers see the new avatar.
                profileData.postValue(settingsRepository.getSnapshot())
            }
        } catch (e: Throwable) {
            // Any failure in reading, uploading or storing ends here, leaving profileData as it
            // was.
            print(e.stackTrace)
        }
    }

    suspend fun logOut() = settingsRepository.logOut()
}
