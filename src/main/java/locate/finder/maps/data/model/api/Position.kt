/*
 * Latitude and longitude pair with a conversion to the Maps LatLng type.
 */
package locate.finder.maps.data.model.api

import com.google.android.gms.maps.model.LatLng

data class Position(val lat: Double, val lng: Double) {
    fun toLatLng(): LatLng = LatLng(lat, lng)
}
