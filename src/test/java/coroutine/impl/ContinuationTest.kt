/*
 * Tests the coroutine internals SuspendLambda, CompletedContinuation and RestrictedContinuation
 * with hand-driven continuations. It counts how often an interceptor wraps a continuation and how
 * often it releases one.
 */
package coroutine.impl

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ContinuationTest {
    // Suspends on its first run, then completes with its input and a "!".
    private class Step(completion: Continuation<Any?>?) : SuspendLambda(1, completion) {
        var label = 0
        override fun invokeSuspend(result: Result<Any?>): Any? =
            if (label++ == 0) COROUTINE_SUSPENDED else "${result.getOrThrow()}!"
    }

    @Test
    fun aResumedLambdaCompletesAndReleasesItsInterceptionOnce() {
        var intercepted = 0
        var released = 0
        val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
                intercepted++
                return Continuation(continuation.context) { continuation.resumeWith(it) }
            }
            override fun releaseInterceptedContinuation(continuation: Continuation<*>) { released++ }
        }
        var outcome: Any? = null
        // Starting outer at label 1 makes it complete at once when inner completes, adding its own
        // !.
        val outer = Step(Continuation(interceptor) { outcome = it.getOrThrow() }).apply { label = 1 }
        val inner = Step(outer)
        // The first intercepted() wraps inner once; resuming with a makes it suspend.
        inner.intercepted().resume("a")
        // The second intercepted() reuses the cached wrapper, so the count stays 1. Resuming with
        // b gives inner the result b!, inner releases its wrapper, and outer turns that into b!!
        // for the completion.
        inner.intercepted().resume("b")
        assertEquals("b!!", outcome)
        assertEquals(1, intercepted)
        assertEquals(1, released)
        // Once inner has completed, intercepted() returns the CompletedContinuation marker.
        assertSame(CompletedContinuation, inner.intercepted())
    }

    @Test
    fun restrictedContinuationRejectsAnotherContext() {
        val restricted = { c: Continuation<Any?> ->
            object : RestrictedContinuation(c) { override fun invokeSuspend(result: Result<Any?>) = result.getOrThrow() }
        }
        // Only a completion with EmptyCoroutineContext is accepted; a named context fails in the
        // constructor.
        assertThrows(IllegalArgumentException::class.java) { restricted(Continuation(CoroutineName("other")) {}) }
        var got: Any? = null
        restricted(Continuation(EmptyCoroutineContext) { got = it.getOrThrow() }).resume("ok")
        assertEquals("ok", got)
    }
}
