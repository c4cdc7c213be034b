// Stand-in for the AppsFlyer SDK: attributes every install as organic and keeps the events logged.
package com.appsflyer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionData: Map<String, Any?>?)
    fun onConversionDataFail(errorMessage: String?)
    fun onAppOpenAttribution(conversionData: Map<String, String>?)
    fun onAttributionFailure(errorMessage: String?)
}

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    private var listener: AppsFlyerConversionListener? = null

    /** The events logged so far, oldest first: name and values. */
    val loggedEvents = mutableListOf<Pair<String, Map<String, Any>?>>()

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        this.listener = listener
        return this
    }

    // The conversion data arrives later on the main thread; only the first start for this app's data is a first launch.
    fun start(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val firstLaunch = !prefs.getBoolean("launched", false)
        prefs.edit().putBoolean("launched", true).apply()
        // Every install is reported as organic here, whereas the AppsFlyer SDK gets the
        // attribution from its servers.
        val data = mapOf<String, Any?>("af_status" to "Organic", "is_first_launch" to firstLaunch)
        val target = listener ?: return
        Handler(Looper.getMainLooper()).post { target.onConversionDataSuccess(data) }
    }

    fun getAppsFlyerUID(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString("uid", null)?.let { return it }
        val uid = System.currentTimeMillis().toString() + "-" + UUID.randomUUID().mostSignificantBits.toULong()
        prefs.edit().putString("uid", uid).apply()
        return uid
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        // The event is only kept in memory; the AppsFlyer SDK would send it to its servers.
        loggedEvents.add(eventName to eventValues)
    }

    companion object {
        private const val PREFS = "appsflyer-data"
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
