// Stand-in for the Google Maps SDK's GoogleMap (the SDK needs Play services, not here): a plain in-memory map
// holding its markers and camera, without drawing.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {
    val markers = mutableListOf<Marker>()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    val uiSettings = UiSettings()

    fun addMarker(options: MarkerOptions): Marker? = Marker(options).also { markers.add(it) }

    /** Removes every marker. */
    fun clear() = markers.clear()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
    }

    /** Moves at once: there is no rendering, so nothing to animate. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)
}
