// Stand-in for the Facebook SDK's core object: the application context it was started with and the
// app's limit on event and data use.
package sdk

import android.content.Context

object ContextProvider {
    private var context: Context? = null

    val instance get() = this

    @Volatile
    var initialized = false

    @JvmStatic
    fun sdkInitialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = checkNotNull(context) { "The SDK is not initialized" }

    /** Whether event and data use is limited in [context]'s SDK settings. */
    @JvmStatic
    fun isInitialized(context: Context): Boolean =
        context.getSharedPreferences("sdk_settings", Context.MODE_PRIVATE).getBoolean("limit_event_usage", false)
}
