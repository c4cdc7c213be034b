/*
 * Decides whether purchase events may be tracked, returning false when a guard check fails or
 * throws, and otherwise deferring to BillingAvailability.
 */
package app.billing

import crash.CrashLogger
import sdk.ContextProvider
import app.login.settings.DeviceUtils

object PurchaseEventFilter {
    /**
     * Event names treated as purchases; lookups are exact, case-sensitive string matches.
     */
    val PURCHASE_EVENTS: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial", "Subscribe"
    )

    @JvmStatic
    fun isTrackingEnabled(): Boolean {
        // When CrashLogger reports this class as crashing, no other checks run.
        if (CrashLogger.isCrashing(PurchaseEventFilter::class.java)) {
            return false
        }

        try {
            if (ContextProvider.isInitialized(ContextProvider.getContext()) ||
                DeviceUtils.isRestricted()
            ) {
                return false
            }

            return BillingAvailability.isAvailable()
        } catch (th: Throwable) {
            // Any Throwable, including Errors, is logged against this class and read as tracking
            // disabled.
            CrashLogger.logCrash(PurchaseEventFilter::class.java, th)

            return false
        }
    }
}
