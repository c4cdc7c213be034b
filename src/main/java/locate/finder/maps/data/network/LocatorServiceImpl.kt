/*
 * Declares the app's HTTP API as a Retrofit interface: for each suspend method, Retrofit builds a
 * request from the annotations, sends it and deserializes the body into the declared return type.
 * The calls cover profile and avatar management, login and sign-up, and creating, confirming,
 * listing and toggling shared trackers. The methods marked override implement BaseApi, so callers
 * can use either type.
 */
package locate.finder.maps.data.network

import androidx.annotation.Keep
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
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
import locate.finder.maps.data.model.api.User

@Keep
interface LocatorServiceImpl : BaseApi {
    /**
     * Paths have no leading slash, so they resolve relative to the Retrofit base URL; PUT and
     * PATCH both send the whole User object, and a Unit return means the response body is
     * discarded.
     */
    @PUT("profile/")
    suspend fun updateUser(@Body user: User)

    @PATCH("profile/")
    suspend fun partialUpdateUser(@Body user: User)

    @GET("profile/")
    suspend fun getProfile(): User

    /**
     * Both avatar uploads send the image as one multipart part; they differ only in HTTP method,
     * and both return the stored Avatar.
     */
    @PUT("profile/avatar/")
    @Multipart
    override suspend fun updateAvatar(@Part image: MultipartBody.Part?): Avatar

    @POST("profile/avatar/")
    @Multipart
    override suspend fun addAvatar(@Part image: MultipartBody.Part?): Avatar

    @GET("profile/avatar/")
    suspend fun getAvatar(): Avatar

    @PUT("trackers/confirm/")
    override suspend fun confirmTracker(@Body confirmTracker: ConfirmTracker): ShareTracker

    @POST("trackers/share/")
    override suspend fun createTracker(@Body sharingSwitch: SharingSwitch): ShareTrackerPrivate

    @GET("trackers/my/")
    override suspend fun getAllMyTrackers(): MyTrackersResponse

    @GET("trackers/shared/")
    override suspend fun getMySharedTrackers(): MySharedTrackersResponse

    @POST("auth/login/")
    override suspend fun login(@Body login: Login): AuthResponse

    @POST("auth/sign-up/")
    override suspend fun signUp(@Body signUp: SignUp): AuthResponse

    /**
     * The {shared_tracker_id} placeholder is filled from sharedTrackerId; for example, 7 yields
     * trackers/7/toggle/.
     */
    @PATCH("trackers/{shared_tracker_id}/toggle/")
    override suspend fun switchMyVisibilityForTracker(
        @Path("shared_tracker_id") sharedTrackerId: Int,
        @Body sharingSwitch: SharingSwitch
    ): ShareTracker
}
