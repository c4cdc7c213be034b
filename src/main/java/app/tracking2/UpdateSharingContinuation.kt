/*
 * Sends the own location's visibility for one tracker to the locator API as a SharingSwitch.
 */
package app.tracking2

import locate.finder.maps.data.model.api.SharingSwitch

suspend fun TrackingViewModel.updateMyLocationSharing(
    trackerId: Int,
    newVisibility: Boolean,
) {
    locatorRepository.api.switchMyVisibilityForTracker(trackerId, SharingSwitch(newVisibility))
}
