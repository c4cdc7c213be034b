/*
 * Builds the main-thread dispatcher Main from an asynchronous Handler on the main looper, and
 * leaves Main null if creating it throws. createHandler uses createAsync from API 28 on, and
 * otherwise the three-argument constructor with async set to true.
 */
package app.android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val Main: HandlerDispatcher? = try {
    HandlerContext(createHandler(Looper.getMainLooper()))
} catch (e: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper): Handler {
    // From API 28 on, a reflection failure propagates out of this function rather than falling
    // back.
    if (Build.VERSION.SDK_INT >= 28) {
        val factory = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return factory.invoke(null, looper) as Handler
    }
    try {
        val constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            java.lang.Boolean.TYPE
        )
        return constructor.newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Fallback to a normal handler
        return Handler(looper)
    }
}
