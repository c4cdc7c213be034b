/*
 * Contract for the Facebook tracker: start it, then log purchases by order id or events by name.
 */
package analytics.bridge

import android.content.Context

interface FacebookTracker {

    fun initialize(context: Context)
    fun logPurchase(orderId: String)
    fun logEvent(eventName: String)

}
