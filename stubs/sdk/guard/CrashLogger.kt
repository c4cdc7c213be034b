// Stand-in for the Facebook SDK's crash shield, under the name the app's code uses: an object that threw is skipped after.
package guard

import android.util.Log

object CrashLogger {
    private val crashing = HashSet<Any>()

    @Synchronized
    fun isDisabled(o: Any) = o in crashing

    @Synchronized
    fun logThrowable(o: Any, e: Throwable) {
        crashing.add(o)
        Log.w("CrashLogger", "disabled after a crash: $o", e)
    }
}
