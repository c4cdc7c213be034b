/*
 * Picks the object create() returns by the device's SDK level, read by reflection so a missing
 * android.os.Build yields null instead of an error.
 */
package app.platform

import compat.SuppressionCompat
import kotlin.random.Random as Implementation
import support.DefaultService as LegacyImplementation
import platformimpl.ModernImplementation

open class PlatformFactory
    : SuppressionCompat() {

    // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
    object SdkVersion {
        /**
         * sdkInt is computed once, on first access to SdkVersion.
         */
        @JvmField
        val sdkInt: Int? =
            runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").get(null) as? Int
            }.getOrNull()?.takeIf { it > 0 }
    }

    final override fun create(): Implementation {
        // Null counts as enabled: 33 gives LegacyImplementation, while 34 or null give
        // ModernImplementation.
        val isSandEnabled = when (val sdkInt = SdkVersion.sdkInt) {
            null -> true
            else -> sdkInt >= 34
        }
        return if (isSandEnabled) {
            ModernImplementation()
        } else {
            LegacyImplementation()
        }
    }

}
