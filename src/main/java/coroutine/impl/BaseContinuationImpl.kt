/*
 * Supplies a continuation base whose resume drives a chain of state machines, plus a terminal
 * continuation that rejects any use. Each step calls invokeSuspend. A suspension ends the loop;
 * otherwise the value or the thrown error becomes the input of the next continuation.
 */
package coroutine.impl

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A state machine continuation: [resumeWith] runs [invokeSuspend] and hands its outcome to [completion],
 * walking a chain of such continuations in a loop rather than by recursion.
 */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?>, Serializable {

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            // A continuation without a completion throws NullPointerException here when it is
            // resumed.
            val completion = current.completion!!
            val outcome = try {
                val value = current.invokeSuspend(param)
                // The state machine has parked and will be resumed later, so nothing is passed on.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Release runs after each finished step, whether that step succeeded or failed.
            current.releaseIntercepted()
            // The first completion outside this base ends the loop and receives the outcome
            // directly.
            if (completion !is BaseContinuationImpl) return completion.resumeWith(outcome)
            current = completion
            param = outcome
        }
    }

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {}

    override fun toString(): String = "Continuation at ${javaClass.name}"
}

/** Marks a continuation whose interception was released; it must never be used again. */
object CompletedContinuation : Continuation<Any?> {
    /**
     * Any access throws IllegalStateException, so reuse of a finished continuation fails at once.
     */
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
