/*
 * Forwards coroutine exceptions to the platform's uncaught-exception pre-handler, but only on API
 * levels 26 and 27; on any other level handleException does nothing. The pre-handler getter is
 * found by reflection through preHandler and cached in _preHandler.
 */
package app.android.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AndroidExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    // Holds `this` until the pre-handler lookup has run, then the found method or null.
    @Volatile
    private var _preHandler: Any? = this
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            // If the lookup failed or was rejected, the exception is dropped here.
            val preHandler = preHandler ?: return
            (preHandler.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(
                Thread.currentThread(),
                exception
            )
        }
    }

    private val preHandler: Method?
        get() {
            var preHandler: Any? = _preHandler
            // Two threads may both see `this` and run the lookup; each stores the same result.
            if (preHandler === this) preHandler = try {
                val getUncaughtExceptionPreHandler = Thread::class.java
                    .getDeclaredMethod("getUncaughtExceptionPreHandler")
                // Only a public static method is kept, because it is invoked with a null receiver.
                if (getUncaughtExceptionPreHandler.modifiers and
                    (Modifier.PUBLIC or Modifier.STATIC) ==
                    (Modifier.PUBLIC or Modifier.STATIC)
                ) getUncaughtExceptionPreHandler else null
            } catch (e: Throwable) {
                // Any failure caches null, so the lookup is not retried.
                null
            }.also { _preHandler = it }
            return preHandler as Method?
        }
}
