/*
 * Abstracts showing and cancelling the location-off notification, so callers pass only a Context.
 */
package locate.finder.maps.data.notifications

import android.content.Context

/** Shows and cancels the notification that location (GPS) is off. */
interface LocationNotificationManager {
    fun showNotification(context: Context)
    fun cancelNotification(context: Context)
}
