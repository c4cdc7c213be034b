package app.tracking2

import android.os.RemoteException
import app.location.RemoteMapException

/**
 * Returns without saving unless there is an active tracking with a marker.
 */
suspend fun TrackingViewModel.saveLastViewOnMap() {
    val tracker = activeTracking ?: return
    val marker = tracker.marker ?: return
    val latitude = marker.a().w
    val longitude = marker.a().x

    val map = googleMap
    // RemoteException from the map binder is rethrown as RemoteMapException.
    val cameraPosition = try {
        map.delegate.K1()
    } catch (e: RemoteException) {
        throw RemoteMapException(e)
    }
    val cameraZoom = cameraPosition.x

    val settings = settingsRepository.settingsApp
    settings.lastLatitude = latitude
    settings.lastLongitude = longitude
    settings.cameraZoom = cameraZoom
    // All three fields are set before one save, so they are persisted together.
    settingsRepository.saveSettings()
}
