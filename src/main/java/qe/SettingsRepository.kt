/*
 * Keeps one cached Settings row in memory and mirrors each change to the SettingsDao store. It
 * must be loaded first, by initSettings or the first read of settings, and that first read blocks
 * the calling thread. Login, avatar, tracking and logout methods change fields on the cached
 * object, then updateSettings writes it and reloads the row. getSnapshot builds a profile from the
 * cache only while a user is logged in.
 */
package qe

import kotlinx.coroutines.runBlocking
import app.marker.MyProfile
import app.marker.Settings
import locate.finder.maps.data.model.api.AuthResponse
import locate.finder.maps.data.model.api.User
import locate.finder.maps.data.persistance.SettingsDao

class SettingsRepository(private val store: SettingsDao) {
    /**
     * getSnapshot and every setter read this directly, so each of them throws unless initSettings
     * or the settings getter has run first.
     */
    private lateinit var settingsApp: Settings
    fun getSnapshot(): MyProfile? {
        if (settingsApp.userLoggedIn) {
            val user = User(
                settingsApp.userId, settingsApp.userName, settingsApp.userFirstName,
                settingsApp.userLastName, settingsApp.userEmail,
                settingsApp.avatar, settingsApp.userTrackerId
            )
            return MyProfile(
                user, settingsApp.lastLatitude, settingsApp.lastLongitude,
                settingsApp.shareMyLocation
            )
        }
        return null
    }

    suspend fun initSettings() {
        // A first run finds no row: it starts from the defaults and stores them.
        settingsApp = store.getSettings() ?: Settings().also { store.updateSettings(it) }
    }

    suspend fun authorize(response: AuthResponse) {
        settingsApp.userId = response.user.userId
        settingsApp.userName = response.user.userName
        settingsApp.userFirstName = response.user.firstName
        settingsApp.userLastName = response.user.lastName
        settingsApp.userEmail = response.user.email
        settingsApp.userToken = response.token
        settingsApp.userLoggedIn = true
        settingsApp.userTrackerId = response.user.trackerId
        // A missing avatar is stored as an empty string, the same value logOut writes.
        settingsApp.avatar = response.user.avatar ?: ""
        updateSettings()
    }

    suspend fun setTrackingEnabled(enabled: Boolean) {
        // One flag sets both subscription and onboarding, so passing false also marks onboarding
        // as not passed.
        settingsApp.userHasSubscription = enabled
        settingsApp.onBoardingPassed = enabled
        updateSettings()
    }

    val settings: Settings
        @JvmName("settingsValue") get() {
            // Loads the stored settings synchronously on first access
            if (!::settingsApp.isInitialized) {
                runBlocking {
                    initSettings()
                }
            }
            return settingsApp
        }

    /** The name the app, the splash and the ad managers read the settings by. */
    fun getSettings(): Settings = settings

    // Persists the current settings and reloads them from the store
    suspend fun updateSettings() {
        store.updateSettings(settingsApp)
        initSettings()
    }

    suspend fun setAvatar(avatar: String) {
        settingsApp.avatar = avatar
        updateSettings()
    }

    suspend fun logOut() {
        // Clears the identity, location and camera fields, while the first and last names and the
        // subscription and onboarding flags keep their values.
        settingsApp.userId = -1
        settingsApp.userName = ""
        settingsApp.userEmail = ""
        settingsApp.userToken = ""
        settingsApp.userTrackerId = -1
        settingsApp.userLoggedIn = false
        settingsApp.shareMyLocation = false
        settingsApp.lastLatitude = 0.0
        settingsApp.lastLongitude = 0.0
        settingsApp.cameraZoom = 0F
        settingsApp.avatar = ""
        updateSettings()
    }
}
