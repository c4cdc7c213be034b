/*
 * Cancellation callback that removes the pending DispatchRunnable from the dispatcher's handler,
 * so a cancelled wait does not run it.
 */
package app.android.dispatch

import kotlin.jvm.internal.Lambda

class RemoveCallbackOnCancel(
    @JvmField val dispatcher: HandlerContext,
    block: DispatchRunnable
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    @JvmField
    val block: Runnable = block

    override operator fun invoke(cause: Throwable?) {
        dispatcher.handler.removeCallbacks(block)
    }
}
