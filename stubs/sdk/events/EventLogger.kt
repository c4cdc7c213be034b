// Stand-in for the Facebook SDK's app-events logger (AppEventsLogger and its impl), under the names the app's code uses; keeps the events.
package events

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class EventLogger(context: Context) {
    val logger = EventRecorder(context.packageName)
}

class EventRecorder(val packageName: String) {
    class AppEvent(val name: String, val valueToSum: Double?, val parameters: Bundle?)

    /** The events logged so far, oldest first. */
    val events = mutableListOf<AppEvent>()

    fun recordEvent(parameters: Bundle?, eventName: String) {
        /**
         * The event is only kept in memory; the Facebook SDK queues events and flushes them to its
         * servers.
         */
        events.add(AppEvent(eventName, null, parameters))
    }

    fun recordPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle?, isImplicit: Boolean) {
        val params = Bundle(parameters ?: Bundle())
        params.putString("fb_currency", currency.currencyCode)
        events.add(AppEvent("fb_mobile_purchase", amount.toDouble(), params))
    }

    companion object {
        const val TAG = "AppEvents"
    }
}
