/*
 * Runs coroutines on an Android Handler's thread by posting each block to its looper. The plain
 * instance always posts. Its immediate twin, built once at construction, skips the post when the
 * caller is already on that looper. Delayed resumes and timeouts go through postDelayed, and a
 * block the looper refuses goes to the rejected path.
 */
package app.android.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches onto [handler]'s looper; its [immediate] form runs in place when already on that looper.
 */
class HandlerContext(
    @JvmField val handler: Handler,
    private val name: String? = null,
    private val invokeImmediately: Boolean = false
) : HandlerDispatcher() {

    /**
     * The twin is built eagerly with true, so its own immediate is itself and construction stops
     * after one level.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, name, true)

    /**
     * Example: the immediate form called on the handler's thread returns false and the block runs
     * in place, while from any other thread it returns true.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // post returns false once the looper is quitting.
        if (!handler.post(block)) rejected(context, block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = DispatchRunnable(continuation, this)
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            // When the continuation is cancelled, RemoveCallbackOnCancel is invoked with this
            // dispatcher and the block that was posted.
            continuation.invokeOnCancellation(RemoveCallbackOnCancel(this, block))
        } else {
            rejected(continuation.context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) return CallbackRemover(this, block)
        rejected(context, block)
        // Nothing was queued, so the handle this returns has nothing to remove.
        return DisposableHandle { }
    }

    // The looper has quit: the coroutine is cancelled and the block runs elsewhere so it can finish.
    private fun rejected(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The task was rejected, the handler's looper is closed: $handler"))
        Dispatchers.IO.dispatch(context, block)
    }

    override fun toString(): String = (name ?: handler.toString()) + if (invokeImmediately) ".immediate" else ""

    private companion object {
        /**
         * postDelayed adds the delay to the current uptime, and capping the delay at half of
         * Long.MAX_VALUE keeps that sum from overflowing.
         */
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
