/*
 * Receives billing purchase updates and, only for an OK response, starts one coroutine per
 * purchase in the view model's scope to run handlePurchase.
 */
package mainviewmodel

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch
import locate.finder.maps.uiparts.activity.MainActivity

/** Hands each purchase the billing flow reports to handlePurchase. */
class BillingUpdateListener(private val activity: MainActivity) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Any code other than OK, including a user cancel, drops the whole update.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        val viewModel = activity.viewModel
        // A null list starts nothing.
        purchases?.forEach { purchase ->
            viewModel.viewModelScope.launch {
                handlePurchase(this, purchase, viewModel, activity, activity.billingClient)
            }
        }
    }
}
