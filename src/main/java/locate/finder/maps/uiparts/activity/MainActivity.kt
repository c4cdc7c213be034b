/*
 * The main activity wires up billing, navigation and connectivity monitoring in onCreate. The
 * billing client connects, and on an OK result it restores existing subscriptions and asks the
 * view model to fetch SKU details. execute2 later reads those details and launches the purchase
 * flow. A network callback is registered on the view model, whose networkState drives a
 * no-internet snackbar, and onDestroy unregisters it. viewModel is lateinit, so it must be
 * assigned before onCreate first reads it, or the read throws.
 */
package locate.finder.maps.uiparts.activity

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import b4.w_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.material.snackbar.Snackbar
import locate.finder.maps.databinding.MainBinding
import ui.navigation.Callback
import locate.finder.maps.additional.AdVisibilityChanger
import ui.navigation.ConnectionState
import kotlinx.coroutines.launch
import locate.finder.maps.R
import p4.a_2
import p4.b_2
import ui.click.ActionObserver
import ui.click.FetchCallback
import app.login.settings.h0_2
import app.login.settings.i0_2
import mainviewmodel.BaseActivity
import mainviewmodel.BillingUpdateListener
import mainviewmodel.MainViewModel

class MainActivity : BaseActivity(), Callback, AdVisibilityChanger {

    private lateinit var binding: MainBinding
    private var snackbar: Snackbar? = null
    lateinit var viewModel: MainViewModel
    /**
     * Given to the BillingClient builder as its purchases-updated listener.
     */
    private val billingListener = BillingUpdateListener(this)
    /**
     * Set only from execute2: true when launchBillingFlow returned 0, meaning the flow UI started,
     * not that a purchase completed.
     */
    var purchaseLaunched = false
    lateinit var billingClient: BillingClient

    companion object {
        /**
         * 0 is the Play Billing OK response code, used for both setup and launch results.
         */
        private const val defaultCode: Int = 0
    }

    override fun execute2() {
        // The toast branch runs whenever the let chain yields null. For example, a non-null result
        // with an empty list gives firstOrNull null, so the chain returns null and the error toast
        // shows. After a launch the chain ends in println's Unit, so no toast is shown.
        viewModel.skuDetailsResult?.let { details ->
            details.skuDetailsList?.let { list ->
                list.firstOrNull()?.let { itemDetails ->
                    val params = BillingFlowParams
                        .newBuilder()
                        .setSkuDetails(itemDetails)
                        .build()
                    val responseCode =
                        billingClient.launchBillingFlow(this@MainActivity, params).responseCode
                    purchaseLaunched = responseCode == defaultCode
                    println(responseCode)
                }
            }
        } ?: run {
            viewModel.logEvent(this@MainActivity, 9)
            Toast.makeText(
                this@MainActivity,
                getString(R.string.error_subscription_fetching),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Callers that change ad visibility therefore start the subscription purchase flow.
     */
    override fun changeAdVisibility() = execute2()

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the background fetch for the application id on the shared executor
        val fetchCallback = FetchCallback(this)
        b_2.c
        i0_2.a
        h0_2.a
        i0_2.d(this, "context")
        val applicationId = w_2.b()
        w_2.c().execute(a_2(applicationContext, applicationId, fetchCallback))

        viewModel.analytics.fetchAnalytics(applicationContext)
        billingClient = BillingClient.newBuilder(this)
            .setListener(billingListener)
            .enablePendingPurchases()
            .build()
        binding = MainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Must follow the builder call, because initBilling reads the lateinit billingClient.
        initBilling()

        // The cast throws if the container is missing or holds another fragment type.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment).navController
        viewModel.navController = navController
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        viewModel.connectivityManager = connectivityManager
        when {
            // Only when ConnectivityManager lists no networks at all does the view model run its
            // own check, launched in viewModelScope so it is cancelled when the view model is
            // cleared.
            connectivityManager.allNetworks.isEmpty() -> {
                viewModel.viewModelScope.launch {
                    viewModel.initNetworkCheck(viewModel)
                }
            }
        }
        // registerDefaultNetworkCallback exists from API 24; older devices instead watch any
        // network with internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.run {
                registerDefaultNetworkCallback(viewModel.networkCallback)
            }
        } else {
            val builder = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            connectivityManager.registerNetworkCallback(
                builder.build(),
                viewModel.networkCallback
            )
        }

        // Available dismisses and clears the snackbar; Lost builds a fresh long snackbar anchored
        // to snackbarAnchor; other states are ignored.
        viewModel.networkState.observe(this, ActionObserver { connectionState ->
            when (connectionState) {
                ConnectionState.Available -> {
                    snackbar?.dismiss()
                    snackbar = null
                }
                ConnectionState.Lost -> {
                    snackbar = Snackbar.make(
                        binding.root,
                        getString(R.string.error_no_internet),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        anchorView = binding.snackbarAnchor
                        animationMode = Snackbar.ANIMATION_MODE_SLIDE
                    }
                    snackbar?.show()
                }
                else -> {}
            }
        })
    }

    private fun initBilling() {
        billingClient.startConnection(object : BillingClientStateListener {
            // Reconnects with this same listener, so a successful reconnect runs setup again; any
            // exception is caught so the callback never throws.
            override fun onBillingServiceDisconnected() {
                try {
                    billingClient.startConnection(this)
                } catch (ex: Throwable) {
                    b2.h0_2.w("SUBSCRIPTION", ex.message ?: "unknown error")
                }
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Nothing happens unless setup returned OK. Cached subscriptions from
                // queryPurchases go to restorePurchases first, then details for the single weekly
                // SKU are requested, and execute2 later relies on them.
                if (billingResult.responseCode == defaultCode) {
                    viewModel.restorePurchases(billingClient.queryPurchases(BillingClient.SkuType.SUBS))
                    val skuList = ArrayList<String>()
                    skuList.add("locate.finder.maps.1week")
                    val params = SkuDetailsParams.newBuilder()
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
                    viewModel.fetchAvailableSubscriptions(billingClient, params)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The network callback registered in onCreate goes with this activity.
        viewModel.connectivityManager.unregisterNetworkCallback(viewModel.networkCallback)
    }

}
