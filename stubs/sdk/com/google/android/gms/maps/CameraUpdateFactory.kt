// Stand-in for the Google Maps SDK's CameraUpdateFactory.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }
    @JvmStatic fun newLatLng(latLng: LatLng) = CameraUpdate { it.copy(target = latLng) }
    @JvmStatic fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { it.copy(target = latLng, zoom = zoom) }
    /**
     * The zoom bounds are fixed here, but the real map's bounds vary by place.
     */
    @JvmStatic fun zoomIn() = CameraUpdate { it.copy(zoom = (it.zoom + 1f).coerceAtMost(21f)) }
    @JvmStatic fun zoomOut() = CameraUpdate { it.copy(zoom = (it.zoom - 1f).coerceAtLeast(2f)) }
}
