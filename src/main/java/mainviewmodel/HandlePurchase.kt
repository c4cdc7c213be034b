/*
 * Acknowledges a purchase that is completed but not yet acknowledged. Once the billing service
 * accepts it, turns tracking on, logs the subscription to both analytics trackers and navigates to
 * home or auth. The acknowledge call runs on the IO dispatcher while the caller suspends, and
 * navigation is launched separately on the main dispatcher in the given scope.
 */
package mainviewmodel

import android.content.Context
import androidx.navigation.ActionOnlyNavDirections
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locate.finder.maps.R

suspend fun handlePurchase(
    scope: CoroutineScope,
    purchase: Purchase,
    viewModel: MainViewModel,
    context: Context,
    billingClient: BillingClient
) {
    // Pending purchases and ones already acknowledged fall through with no effect at all.
    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
        !purchase.isAcknowledged
    ) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)

        val result = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
        }

        // Any other response code leaves tracking, analytics and navigation untouched.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            viewModel.repo.setTrackingEnabled(true)

            viewModel.analyticsManager.logEvent(
                context = context,
                eventName = "subscription_done",
                eventId = "subscription"
            )

            viewModel.facebookAnalytic.logPurchase(purchase.orderId)

            // NavController must be driven from the main thread. isLoggedIn is still false if the
            // view model's init load has not finished, which sends the user to auth.
            scope.launch(Dispatchers.Main) {
                if (viewModel.isLoggedIn) {
                    viewModel.navController.navigate(ActionOnlyNavDirections(R.id.action_global_to_home))
                } else viewModel.navController.navigate(ActionOnlyNavDirections(R.id.action_global_to_auth))
            }
        }
    }
}
