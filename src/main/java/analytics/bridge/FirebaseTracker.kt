/*
 * Contract for the Firebase tracker: start it with a context, then log events by name and id.
 */
package analytics.bridge

import android.content.Context

interface FirebaseTracker {
    fun initialize(context: Context)
    fun logEvent(eventName: String, eventId: String)

}
