/*
 * Writes the own marker's position and the current camera zoom into the app settings and saves
 * them. It returns without saving when there is no active tracking or it has no marker. A
 * RemoteException from reading the camera is rethrown as RemoteMapException.
 */
package app.tracking2

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException as RemoteMapException

suspend fun TrackingViewModel.saveLastViewOnMap() {
    val tracker = activeTracking ?: return
    val marker = tracker.marker ?: return
    val latitude = marker.position.latitude
    val longitude = marker.position.longitude

    val map = googleMap
    val cameraPosition = try {
        map.cameraPosition
    } catch (e: RemoteException) {
        throw RemoteMapException(e)
    }
    val cameraZoom = cameraPosition.zoom

    val settings = settingsRepository.settingsApp
    settings.lastLatitude = latitude
    settings.lastLongitude = longitude
    settings.cameraZoom = cameraZoom
    settingsRepository.saveSettings()
}
