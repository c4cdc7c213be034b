/*
 * Builds the user's own map marker from the stored profile and starts tracking its position. The
 * profile is wrapped as a ShareTrackerPublic, and the marker builder turns it into MarkerOptions.
 * The callback then adds the marker to the map, sets its visibility, and stores an
 * OwnPositionTracker for it as the view model's activeTracking. myProfile must be set first, as
 * InitCollectorCoroutine does, or nothing happens.
 */
package app.tracking2

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.MarkerOptions
import locate.finder.maps.data.model.api.Position
import locate.finder.maps.data.model.api.ShareTrackerPublic
import app.marker.MyProfile
import app.tracking.OwnPositionTracker

class InitMyMarkerCoroutine(private val viewModel: TrackingViewModel) {

    fun invoke() {
        with(viewModel) {
            try {
                myProfile?.let {
                    // The profile's last latitude and longitude become the initial position of the
                    // wrapped tracker.
                    val position = ShareTrackerPublic(
                            it.user.userId,
                            true,
                            it.user.trackerId,
                            it.user,
                            Position(
                                    it.lastLatitude,
                                    it.lastLongitude
                            ),
                            true
                    )

                    markerBuilder.build(
                            position,
                            MarkerOptionsCallback(
                                    this,
                                    it,
                                    position
                            )
                    )
                }
            } catch (t: Throwable) {
                print(t.message)
            }
        }
    }

    private class MarkerOptionsCallback(
            private val viewModel: TrackingViewModel,
            private val myProfile: MyProfile,
            private val stp: ShareTrackerPublic
    ) : (MarkerOptions) -> Unit {

        override fun invoke(markerOptions: MarkerOptions) {
            val marker = viewModel.googleMap.addMarker(
                    markerOptions
            )

            // The marker stays invisible while the position is still 0,0
            val alpha = if (
                    myProfile.lastLatitude != 0.toDouble() ||
                    myProfile.lastLongitude != 0.toDouble()
            ) {
                1f
            } else {
                0f
            }

            // addMarker may return null; in that case no alpha is set and no tracker is started.
            marker?.alpha = alpha

            marker?.let {
                // Replaces any earlier activeTracking reference and starts the new tracker at
                // once, scoped to the view model's lifetime.
                viewModel.activeTracking = OwnPositionTracker(
                        stp,
                        marker,
                        viewModel.viewModelScope
                ).apply { start() }
            }
        }
    }
}
