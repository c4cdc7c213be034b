// Stand-in for the Google Maps SDK's UiSettings: the map's built-in controls, as flags.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomControlsEnabled = false
    var isMyLocationButtonEnabled = true
    var isMapToolbarEnabled = true
}
