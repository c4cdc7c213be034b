/*
 * Moves the user's own map marker to a position and makes it fully opaque; a position without
 * coordinates throws before the marker is touched.
 */
package app.tracking

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException as g_2
import locate.finder.maps.data.model.api.Position

internal class OwnMarkerUpdate(private val tracker: OwnPositionTracker, private val position: Position) {
  fun update() {
    val latLng = position.toLatLng()
    if (latLng == null) throw java.lang.IllegalArgumentException("latlng cannot be null - a position is required.")
    try {
      tracker.marker.position = latLng
    } catch (e: RemoteException) {
      throw g_2(e)
    }

    tracker.marker.alpha = 1.0f
  }
}
