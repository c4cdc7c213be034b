// Stand-in for Firebase Analytics: keeps the events logged (in its measurement service, field `a` as the app reads it).
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import measurement.EventTask
import measurement.MeasurementService

class FirebaseAnalytics private constructor() {
    @JvmField
    val a = MeasurementService()

    /**
     * The event is kept in memory here and never uploaded, as Firebase would do.
     */
    fun logEvent(name: String, params: Bundle?) = a.submit(EventTask(a, null, name, params, false))

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics = instance ?: FirebaseAnalytics().also { instance = it }
    }
}
