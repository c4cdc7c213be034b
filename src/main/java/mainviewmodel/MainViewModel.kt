package mainviewmodel

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import qe.SettingsRepository
import ads.AppOpenAdApi
import ads.InterstitialAdApi
import analytics.bridge.AnalyticsTracker
import analytics.bridge.FacebookTracker
import analytics.events.AnalyticsEvents
import com.android.billingclient.api.SkuDetailsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locate.finder.maps.R
import ui.navigation.ConnectionState

class MainViewModel(
    val repo: SettingsRepository,
    val interstitialAdManager: InterstitialAdApi,
    val appOpenAdManager: AppOpenAdApi,
    val analyticsManager: AnalyticsTracker,
    val facebookAnalytic: FacebookTracker,
) : ViewModel() {

    lateinit var networkManager: ConnectivityManager
    lateinit var navController: NavController
    var skuDetailsResult: SkuDetailsResult? = null
    var isLoggedIn: Boolean = false
    /** The name sign-up sets: the same flag. */
    var accountExists: Boolean by ::isLoggedIn
    val networkState = MutableLiveData(ConnectionState.CHECKING)

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: android.net.Network) {
            networkState.postValue(ConnectionState.CONNECTED)
        }

        override fun onLost(network: android.net.Network) {
            viewModelScope.launch {
                delay(1000)
                networkState.postValue(ConnectionState.NOT_CONNECTED)
            }
        }

        override fun onUnavailable() {
            viewModelScope.launch {
                delay(1000)
                networkState.postValue(ConnectionState.NOT_CONNECTED)
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            repo.initSettings()
            isLoggedIn = repo.getSnapshot() != null
        }
    }

    val authState = MutableLiveData<Boolean>()

    override fun onCleared() {
        networkManager.unregisterNetworkCallback(networkCallback)
    }

    fun logEvent(context: Context, analyticsEvents: AnalyticsEvents) {
        analyticsManager.logEvent(
            context,
            analyticsEvents.eventName,
            analyticsEvents.paramValue
        )
    }

    /** Opens the billing flow of the activity that hosts [context]. */
    fun openSubscription(context: Context) = (context as ui.navigation.Callback).execute2()

    /** The name the onboarding's skip action calls: home when logged in, else auth. */
    fun navigateHome(context: Context) = navigateOnStart(context)
    fun initialize(context: Context) = navigateOnStart(context)

    fun navigateOnStart(context: Context) {
        val isFromDeepLink = context.getSharedPreferences(
            "locator_preferences",
            Context.MODE_PRIVATE
        ).getBoolean(
            "is_deeplink_download",
            false
        )

        if (!isFromDeepLink) {
            if (isLoggedIn) {
               navController.navigate(ActionOnlyNavDirections(R.id.action_global_to_home))
            } else {
                navController.navigate(ActionOnlyNavDirections(R.id.action_global_to_auth))
            }
        }
    }
}
