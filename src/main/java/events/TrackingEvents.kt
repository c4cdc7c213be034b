package events

import analytics.events.AnalyticsEvents

/** The event name of an Int event code. */
fun Int.getTrackingEvent() = AnalyticsEvents.of(this).eventName

/** The event id of an Int event code. */
fun Int.getFirebaseEvent() = AnalyticsEvents.of(this).paramValue
