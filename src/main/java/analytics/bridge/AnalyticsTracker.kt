package analytics.bridge

import android.content.Context

/**
 * In the shown implementations, initialize must run before logEvent, because their lateinit fields
 * are set only there.
 */
interface AnalyticsTracker {
    fun initialize(context: Context)
    fun logEvent(context: Context, eventName: String, eventId: String)

    /** The name MainActivity starts the trackers by. */
    fun fetchAnalytics(context: Context) = initialize(context)
}
