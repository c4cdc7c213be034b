// Stand-in for the Google Maps SDK's Marker: a marker of the in-memory map.
package com.google.android.gms.maps.model

class Marker internal constructor(options: MarkerOptions) {
    var position: LatLng = options.position
    var alpha: Float = options.alpha
    var title: String? = options.title
    var icon: BitmapDescriptor? = options.icon
}
