/*
 * When the app's task is swiped away, this service cancels the untagged notification with id 0.
 */
package locate.finder.maps.data.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat

class RemoveNotificationService : Service() {

    /**
     * Returning null means no component can bind to this service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.cancel(null, 0)
    }
}
