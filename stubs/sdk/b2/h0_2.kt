// Stand-in for the SDK utilities the app's code calls by this name: r runs a task on the main thread, x and w log at
// debug and warning level.
package b2

import android.os.Handler
import android.os.Looper
import android.util.Log

object h0_2 {
    @JvmStatic
    fun r(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }

    @JvmStatic
    fun x(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = Log.w(tag, message)
}
