/*
 * Checks for the store's billing service by asking the package manager for services that answer
 * its bind action; an empty answer means it is unavailable.
 */
package app.billing

import android.content.Intent
import sdk.ContextProvider

/** Whether the store's billing service can be bound on this device. */
object BillingAvailability {
    fun isAvailable(): Boolean {
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        return ContextProvider.getContext().packageManager.queryIntentServices(intent, 0).isNotEmpty()
    }
}
