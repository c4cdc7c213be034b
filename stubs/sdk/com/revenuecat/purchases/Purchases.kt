// Stand-in for RevenueCat's Purchases SDK (no RevenueCat service here): configuring and attribution
// only record what they are given.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    var appsflyerID: String? = null
    var deviceIdentifiersCollected = false
        private set

    fun collectDeviceIdentifiers() { deviceIdentifiersCollected = true }

    companion object {
        @JvmStatic var debugLogsEnabled = false
        @JvmStatic lateinit var sharedInstance: Purchases
            private set
        /**
         * Only records the configuration; RevenueCat's SDK would start syncing purchases with its
         * backend.
         */
        @JvmStatic fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { sharedInstance = it }
    }
}
