/*
 * Reports two device facts: whether the build looks like an emulator, judged from Build constants,
 * and whether background data is restricted, judged from ConnectivityManager.
 */
package app.login.settings

import android.net.ConnectivityManager
import android.os.Build
import sdk.ContextProvider

object DeviceUtils {
    /**
     * True when any single marker matches; for example, hardware "ranchu" alone is enough.
     */
    @JvmStatic
    fun isEmulator(): Boolean = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
        Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"

    /** Data Saver restricts this app's data. */
    @JvmStatic
    fun isRestricted(): Boolean = ContextProvider.getContext().getSystemService(ConnectivityManager::class.java)
        .restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
}
