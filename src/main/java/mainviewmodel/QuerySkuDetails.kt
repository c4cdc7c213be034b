/*
 * Runs a SKU details query on the IO dispatcher, prints the result and stores it in the view
 * model's skuDetailsResult.
 */
package mainviewmodel

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun querySkuDetails(
    viewModel: MainViewModel,
    billingClient: BillingClient,
    builder: SkuDetailsParams.Builder
) {
    viewModel.skuDetailsResult = withContext(Dispatchers.IO) {
        billingClient.querySkuDetails(builder.build())
    }.also { println(it) }
}
