/*
 * Adds one throwable as suppressed to another. It uses Throwable.addSuppressed when the runtime
 * SDK level is at least KITKAT or unknown, and the ThrowableSuppressor parent otherwise.
 */
package compat

import android.os.Build

open class SuppressionCompat : exception.suppress.ThrowableSuppressor() {

    final override fun suppress(cause: Throwable, exception: Throwable) {
        // A null sdkInt means the code is not running on Android, where addSuppressed is assumed
        // to exist; SDK 18, for example, falls back to super.
        if (SdkVersion.sdkInt.let { it == null || it >= Build.VERSION_CODES.KITKAT }) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

    object SdkVersion {
        // Read reflectively; null when not running on Android or the value is not positive.
        @JvmField
        val sdkInt: Int? = run {
            val result = try {
                val fieldVersionSdk = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                fieldVersionSdk.get(null)
            } catch (e: Throwable) {
                null
            }

            (result as? Int)?.takeIf { it > 0 }
        }
    }

}
