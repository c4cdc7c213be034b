package app.marker

import locate.finder.maps.data.model.api.User

/**
 * Fields are mutable, and copy() shares the same User instance.
 */
data class MyProfile(

    var userData: User,

    var lastLatitude: Double,

    var lastLongitude: Double,

    var shareMyLocation: Boolean,
) {
    /** The name the screens read the user under. */
    val user: User get() = userData
}
