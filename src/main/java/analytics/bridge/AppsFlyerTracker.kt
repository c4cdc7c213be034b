/*
 * Contract for the AppsFlyer tracker that CompositeAnalytics starts with init and feeds events
 * through.
 */
package analytics.bridge

import android.content.Context

interface AppsFlyerTracker {
    fun init()
    fun logEvent(context: Context, eventName: String, eventId: String)

}
