// Stand-in for Google Play Billing's BillingClient (no store here): it connects, and answers unpaid.
// It sells nothing and holds no purchase unless a test's own call adds one (addProduct, addPurchase).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object SkuType { const val SUBS = "subs"; const val INAPP = "inapp" }
    object BillingResponseCode { const val OK = 0; const val ITEM_UNAVAILABLE = 4; const val ERROR = 6 }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Accepts a missing listener and ignores enablePendingPurchases, whereas Play Billing's
         * build throws for either.
         */
        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        // Always answers OK and never calls onBillingServiceDisconnected; Play Billing reports the
        // actual connection result.
        Handler(Looper.getMainLooper()).post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun queryPurchases(type: String) = Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK), purchases.filter { it.type == type })

    fun querySkuDetails(params: SkuDetailsParams) =
        SkuDetailsResult(BillingResult(BillingResponseCode.OK), products.filter { it.sku in params.skus && it.type == params.type })

    /** Buys the product at once when a test has added it; the purchase reaches the listener. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val sku = params.skuDetails
        if (products.none { it.sku == sku.sku }) return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
        val purchase = Purchase(sku.sku, sku.type, "GPA.${purchases.size + 1}", "token-${sku.sku}-${purchases.size + 1}")
        purchases.add(purchase)
        Handler(Looper.getMainLooper()).post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
        // Answers synchronously here; Play Billing's acknowledgePurchase reports through a
        // listener.
        val purchase = purchases.firstOrNull { it.purchaseToken == params.purchaseToken } ?: return BillingResult(BillingResponseCode.ERROR)
        purchase.isAcknowledged = true
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        private val products = mutableListOf<SkuDetails>()
        private val purchases = mutableListOf<Purchase>()
        @JvmStatic fun newBuilder(context: Context) = Builder(context)

        /** For a test's own call only: the store offers this product. */
        fun addProduct(sku: String, type: String, price: String) { products.add(SkuDetails(sku, type, price)) }

        /** For a test's own call only: the user already holds this product. */
        fun addPurchase(sku: String, type: String) { purchases.add(Purchase(sku, type, "GPA.restored", "token-$sku")) }

        fun reset() { products.clear(); purchases.clear() }
    }
}
