/*
 * Fans every analytics call out to three trackers, so one AnalyticsTracker starts and feeds
 * AppsFlyer, Facebook and Firebase together.
 */
package analytics.bridge

import android.content.Context

class CompositeAnalytics(val appsFlyerAnalytic: AppsFlyerTracker,
                         val facebookAnalytic: FacebookTracker,
                         val firebaseAnalytic: FirebaseTracker) : AnalyticsTracker {

    /**
     * Must run before logEvent, because the Facebook and Firebase trackers fill lateinit fields
     * here that their logEvent reads.
     */
    override fun initialize(context: Context) {
        appsFlyerAnalytic.init()
        facebookAnalytic.initialize(context)
        firebaseAnalytic.initialize(context)
    }

    /**
     * Each tracker takes a different slice of the arguments: AppsFlyer all three, Facebook only
     * the name, Firebase the name and id.
     */
    override fun logEvent(context: Context, eventName: String, eventId: String) {
        appsFlyerAnalytic.logEvent(context, eventName, eventId)
        facebookAnalytic.logEvent(eventName)
        firebaseAnalytic.logEvent(eventName, eventId)
    }

}
