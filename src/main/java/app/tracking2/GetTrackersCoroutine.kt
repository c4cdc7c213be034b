/*
 * Reloads the trackers shared with the user, builds a marker for each, and publishes the list.
 * Without a subscription, both the markers and the list are limited to the first tracker.
 */
package app.tracking2

class GetTrackersCoroutine(private val viewModel: TrackingViewModel) {

    suspend fun invoke() {
        with(viewModel) {
            try {
                // Own trackers are fetched first; if that throws, nothing below runs and the catch
                // takes over.
                getMyTrackers()

                val trackers = locatorRepository.loadTrackers()

                // The local trackers value shadows the view model's collection, hence
                // this.trackers to empty the latter before markers are rebuilt.
                this.trackers.clear()

                if (settingsRepository.getSettings().hasSubscription) {
                    trackers.forEach {
                        markerBuilder.build(
                                it,
                                MarkerAddAction(this, it)
                        )
                    }

                    publicSharers.postValue(trackers)
                } else {
                    // Without a subscription only the first tracker is shown
                    trackers.take(1).forEach {
                        markerBuilder.build(
                                it,
                                MarkerAddAction(this, it)
                        )
                    }

                    publicSharers.postValue(trackers.take(1))
                }
            } catch (t: Throwable) {
                // Failures are only printed. If one happens after the clear, the collection stays
                // empty while publicSharers keeps its previous value.
                print(t.stackTrace)
            }
        }
    }
}
