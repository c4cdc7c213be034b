/*
 * Records events through Firebase Analytics; initialize must run first to obtain the
 * FirebaseAnalytics instance that logEvent reads.
 */
package analytics.bridge

import android.content.Context

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import measurement.EventTask
import measurement.MeasurementService

import common.KeyValue

class FirebaseAnalytic : FirebaseTracker {

    lateinit var analytics: FirebaseAnalytics

    override fun initialize(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    override fun logEvent(eventName: String, eventId: String) {
        val firebaseAnalytics = analytics
        // The bundle holds one entry pairing the event id with the event name.
        val params = bundleOf(KeyValue(eventId, eventName))
        val measurement: MeasurementService = firebaseAnalytics.a
        // The event goes in as an EventTask carrying the service, the name and the bundle, then is
        // submitted.
        measurement.submit(EventTask(measurement, null, eventName, params, false))
    }

}
