/*
 * Application class that starts the app's third-party services once per process and shares their
 * results through its public properties. onCreate reads the view model's stored settings first, so
 * viewmodel must already be assigned when it runs. Ads are initialised and preloaded only when the
 * settings are not ads-free. Remote config then updates subscriptionType asynchronously, purchases
 * are configured, and attribution starts. Both attribution outcomes set the view model's authState
 * to true, and the attribution UID is handed to Purchases last.
 */
package locate.finder.maps

import android.util.Log
import di.BaseLocateApplication
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import mainviewmodel.MainViewModel

class LocateFinderApp : BaseLocateApplication() {
    private val logTag = "apps_flyer"

    /**
     * Plan selector used until the remote subscription value arrives; it stays 1 if the fetch
     * fails, since only the success listener changes it.
     */
    var subscriptionType = 1

    lateinit var remoteConfig: FirebaseRemoteConfig

    lateinit var viewmodel: MainViewModel

    /** The name the screens read the app's view model by. */
    val viewModel get() = viewmodel

    override fun onCreate() {
        super.onCreate()
        if (!viewmodel.repository.getSettings().adsFree) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this)
            // An empty test-device list means no device is registered as a test device.
            MobileAds.setRequestConfiguration(RequestConfiguration
                    .Builder()
                    .setTestDeviceIds(listOf())
                    .build())
            viewmodel.interstitialAds.load(this)
            viewmodel.appOpenAds.load(this)
        }
        FirebaseApp.initializeApp(this)

        val remoteConfig = Firebase.remoteConfig
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            // This reads the property, not the local, so it relies on the success callback running
            // after the assignment below.
            val string = this.remoteConfig["subscription"].asString()
            Log.v("SUBSCRIPTION", string)

            // Keeps the current value when the remote one is not a number.
            subscriptionType = Firebase.remoteConfig["subscription"]
                .asString()
                .toIntOrNull() ?: subscriptionType
        }
        this.remoteConfig = remoteConfig

        Purchases.debugLogsEnabled = true
        Purchases.configure(PurchasesConfiguration.Builder(this, getString(R.string.revenue_key))
                .build())
        Purchases.sharedInstance.collectDeviceIdentifiers()

        AppsFlyerLib.getInstance().init(
            getString(R.string.appsflyer_app_id),
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: Map<String, Any?>?) {
                    conversionData?.run {
                        try {
                            // A missing or non-string af_status fails this cast; the catch logs
                            // it, nothing is written, and the attribute logging below still runs.
                            val afStatus = get("af_status") as String
                            // A missing or non-boolean flag counts as not a first launch.
                            val isFirstLaunch = get("is_first_launch") as? Boolean == true
                            if (isFirstLaunch) {
                                // For example, af_status "Non-organic" stores true and "Organic"
                                // stores false.
                                val avoidMarketing = afStatus != "Organic"
                                applicationContext.getSharedPreferences(
                                    "locator_preferences",
                                    MODE_PRIVATE
                                )
                                    .edit()
                                    .putBoolean("is_deeplink_download", avoidMarketing)
                                    .apply()
                            }
                        } catch (t: Throwable) {
                            Log.e(logTag, "Error: $t")
                        }
                        for (attrName in conversionData.entries) {
                            Log.i(logTag, "conversion_attribute:  ${attrName.key} = ${attrName.value}")
                        }
                    }
                    // Set after success, null data and failure alike, so whatever waits on
                    // authState is released either way.
                    viewmodel.authState.value = true
                }

                override fun onConversionDataFail(errorMessage: String?) {
                    Log.e(logTag, "error onAttributionFailure :  $errorMessage")
                    viewmodel.authState.value = true
                }

                override fun onAppOpenAttribution(conversionData: Map<String, String>?) {
                    conversionData?.run {
                        for (attrName in conversionData.entries) {
                            Log.d(logTag, "onAppOpen_attribute: ${attrName.key} = ${attrName.value}")
                        }
                    }
                }

                override fun onAttributionFailure(errorMessage: String?) {
                    Log.e(logTag, "error onAttributionFailure :  $errorMessage")
                }
            },
            this
        ).start(this)

        // Links purchase records to this install's attribution UID.
        Purchases.sharedInstance.appsflyerID =
                AppsFlyerLib.getInstance().getAppsFlyerUID(this)
    }
}
