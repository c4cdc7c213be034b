// Stand-in for the Google Maps SDK's CameraPosition.
package com.google.android.gms.maps.model

data class CameraPosition(
    @JvmField val target: LatLng, @JvmField val zoom: Float, @JvmField val tilt: Float, @JvmField val bearing: Float,
)
