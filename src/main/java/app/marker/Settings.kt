/*
 * Holds user and session state as one mutable record; defaults give ids of -1, empty strings,
 * false flags and zero position and zoom.
 */
package app.marker

data class Settings(

    val id: Int = 666,

    var onBoardingPassed: Boolean = false,

    var userId: Int = -1,

    var userName: String = "",

    var userFirstName: String = "",

    var userLastName: String = "",

    var userEmail: String = "",

    var userToken: String = "",

    var userSharingCode: String? = null,

    var userTrackerId: Int = -1,

    var userHasSubscription: Boolean = false,

    var avatar: String = "",

    var userLoggedIn: Boolean = false,

    var shareMyLocation: Boolean = false,

    var lastLatitude: Double = 0.0,

    var lastLongitude: Double = 0.0,

    var cameraZoom: Float = 0f,

) {
    /** The names the app, the splash and the ad managers read these flags by. */
    val adsFree get() = userHasSubscription
    /**
     * Each alias is a getter, not a constructor property, so equals and copy ignore it; adsFree,
     * isAdFree and hasSubscription all follow userHasSubscription.
     */
    val isAdFree get() = userHasSubscription
    val onboardingDone get() = onBoardingPassed
    val authorized get() = userLoggedIn
    val hasSubscription get() = userHasSubscription
}
