/*
 * Records classes that have failed in a set shared across threads: logCrash and handleThrowable
 * both add the class and log a warning with the throwable, and isCrashing reports whether a class
 * was recorded.
 */
package crash

import android.util.Log
import java.util.Collections

/** The crash guard of the reporting code: a class that has thrown once is skipped from then on. */
object CrashLogger {
    /**
     * Adding a class twice is harmless, and classes are never removed, so one stays recorded for
     * the life of the process.
     */
    private val crashing = Collections.synchronizedSet(HashSet<Class<*>>())

    @JvmStatic
    fun isCrashing(owner: Class<*>): Boolean = owner in crashing

    @JvmStatic
    fun handleThrowable(owner: Class<*>, t: Throwable) {
        crashing.add(owner)
        Log.w("CrashLogger", owner.name + " disabled after a failure", t)
    }

    @JvmStatic
    fun logCrash(owner: Class<*>, t: Throwable) = handleThrowable(owner, t)
}
