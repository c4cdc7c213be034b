/*
 * Lists the suspend network calls the app makes, each returning a parsed response model, so every
 * caller must run inside a coroutine.
 */
package locate.finder.maps.data.network

import locate.finder.maps.data.model.api.AuthResponse
import locate.finder.maps.data.model.api.Avatar
import locate.finder.maps.data.model.api.ConfirmTracker
import locate.finder.maps.data.model.api.Login
import locate.finder.maps.data.model.api.MySharedTrackersResponse
import locate.finder.maps.data.model.api.MyTrackersResponse
import locate.finder.maps.data.model.api.ShareTracker
import locate.finder.maps.data.model.api.ShareTrackerPrivate
import locate.finder.maps.data.model.api.SharingSwitch
import locate.finder.maps.data.model.api.SignUp
import okhttp3.MultipartBody

/** The API calls the app makes; LocatorServiceImpl maps each to its endpoint. */
interface BaseApi {
    /**
     * Both avatar calls take a multipart image part that may be null and return the resulting
     * Avatar.
     */
    suspend fun updateAvatar(image: MultipartBody.Part?): Avatar
    suspend fun addAvatar(image: MultipartBody.Part?): Avatar
    /**
     * confirmTracker returns a ShareTracker while createTracker returns a ShareTrackerPrivate, so
     * the two results have different types.
     */
    suspend fun confirmTracker(confirmTracker: ConfirmTracker): ShareTracker
    suspend fun createTracker(sharingSwitch: SharingSwitch): ShareTrackerPrivate
    suspend fun getAllMyTrackers(): MyTrackersResponse
    suspend fun getMySharedTrackers(): MySharedTrackersResponse
    suspend fun login(login: Login): AuthResponse
    suspend fun signUp(signUp: SignUp): AuthResponse
    /**
     * Takes both the id of a shared tracker and the switch value, and returns the updated
     * ShareTracker.
     */
    suspend fun switchMyVisibilityForTracker(sharedTrackerId: Int, sharingSwitch: SharingSwitch): ShareTracker
}
