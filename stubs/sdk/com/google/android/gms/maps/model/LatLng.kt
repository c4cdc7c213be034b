// Stand-in for Google Maps' LatLng (the Maps SDK needs Play services, not here): a plain position.
package com.google.android.gms.maps.model

/**
 * Latitude is not clamped and longitude is not wrapped, unlike the Maps SDK's LatLng.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
