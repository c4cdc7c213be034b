package locate.finder.maps.data.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import f0.y_2

class RemoveNotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Called when the app's task is removed, for example swiped out of recents.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        val notificationManager = y_2(applicationContext)
        notificationManager.b.cancel(null, 0)
    }
}
