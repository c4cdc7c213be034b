/*
 * Holds the nullable code and detail of a tracker-adding error.
 */
package locate.finder.maps.data.model.api.errors

data class AddTrackerError(val code: String?, val detail: String?)
