/*
 * Sets tracking on if the result lists any purchase, and off if its list is null or empty.
 */
package mainviewmodel

import com.android.billingclient.api.Purchase

suspend fun checkSubscription(viewModel: MainViewModel, purchasesResult: Purchase.PurchasesResult) {
    val isSubscribed = !purchasesResult.purchasesList.isNullOrEmpty()
    viewModel.repo.setTrackingEnabled(isSubscribed)
}
