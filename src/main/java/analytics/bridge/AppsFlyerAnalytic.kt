/*
 * Sends events to the AppsFlyer SDK, passing each event name with one key-value entry built from
 * the event id and name; init does nothing.
 */
package analytics.bridge

import android.content.Context

import com.appsflyer.AppsFlyerLib

import common.KeyValue

import proto.ProtoMap

class AppsFlyerAnalytic : AppsFlyerTracker {

    override fun init() {
    }

    override fun logEvent(context: Context, eventName: String, eventId: String) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, ProtoMap.of(KeyValue(eventId, eventName)))
    }
}
