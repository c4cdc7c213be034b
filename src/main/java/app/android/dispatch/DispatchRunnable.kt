package app.android.dispatch

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [dispatcher] with [Unit] undispatched, as if already running on [block].
 */
class DispatchRunnable(
    @JvmField val dispatcher: CancellableContinuation<Unit>,
    @JvmField val block: HandlerContext
) : Runnable {
    /**
     * This runs on the handler's thread, so resuming undispatched avoids a second dispatch.
     */
    override fun run() {
        with(dispatcher) { block.resumeUndispatched(Unit) }
    }
}
