/*
 * Starts tracking one shared member from marker options: invoking the function object adds a
 * marker to the view model's map, binds that marker and the sharer into a tracker in the view
 * model's scope, reconnects it and stores it in the view model's tracker list.
 */
package app.tracking2

import android.os.RemoteException
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.Marker as LocationProvider
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException as RemoteMapException
import app.tracking.MemberPositionTracker
import locate.finder.maps.data.model.api.ShareTrackerPublic

class MarkerAddAction(
    private val viewModel: TrackingViewModel,
    private val sharer: ShareTrackerPublic,
) : (MarkerOptions) -> Unit {
    override fun invoke(markerOptions: MarkerOptions) {
        // googleMap must already be assigned, or reading it throws.
        val map = viewModel.googleMap

        var marker: LocationProvider? = null
        try {
            marker = map.addMarker(markerOptions)
        } catch (e: RemoteException) {
            throw RemoteMapException(e)
        }

        // When the map yields no marker, no tracker is created or stored.
        if (marker != null) {
            val tracker = MemberPositionTracker(sharer, marker, viewModel.viewModelScope)
            tracker.reconnect()
            viewModel.trackers.add(tracker)
        }
    }
}
