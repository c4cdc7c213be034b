/*
 * Writes info and warning messages to Logcat; a null message logs as "null".
 */
package logging

import android.util.Log

object AppLogger {
    fun info(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun warning(tag: String, msg: String?) {
        Log.w(tag, msg.toString())
    }
}
