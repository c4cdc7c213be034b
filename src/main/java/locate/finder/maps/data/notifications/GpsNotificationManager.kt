/*
 * Posts and removes a single fixed notification telling the user that GPS is off. showNotification
 * makes sure the "gps" channel exists on Android O and later, then posts with id 0, and
 * cancelNotification removes that same id.
 */
package locate.finder.maps.data.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import locate.finder.maps.R

/** The GPS-off notification: id 0 and no tag, the one RemoveNotificationService cancels. */
class GpsNotificationManager : LocationNotificationManager {
    override fun showNotification(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        // Channels exist only from API 26. Creating an existing channel again keeps it rather than
        // adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.notification_channel_gps), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_placeholder)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.error_gps_disabled))
            .build()
        // Reusing id 0 replaces an earlier copy instead of stacking a second notification.
        manager.notify(0, notification)
    }

    override fun cancelNotification(context: Context) = NotificationManagerCompat.from(context).cancel(0)

    private companion object {
        const val CHANNEL = "gps"
    }
}
