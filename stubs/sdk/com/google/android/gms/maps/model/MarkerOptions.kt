// Stand-in for the Google Maps SDK's MarkerOptions.
package com.google.android.gms.maps.model

class MarkerOptions {
    /**
     * Starts at 0,0 in this stub, whereas the SDK's position starts unset and must be given before
     * adding.
     */
    var position = LatLng(0.0, 0.0)
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set
    var alpha = 1f
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun alpha(alpha: Float) = apply { this.alpha = alpha }
}
