/*
 * Continuation base that takes its context from the completion unless one is given. intercepted()
 * asks the context's interceptor for a wrapper once and caches it. releaseIntercepted() hands that
 * wrapper back to the interceptor.
 */
package coroutine.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class BaseContinuation(completion: Continuation<Any?>?, private val _context: CoroutineContext?) :
	BaseContinuationImpl(completion) {
	constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

	override val context: CoroutineContext
		get() = _context!!

	@Transient
	private var intercepted: Continuation<Any?>? = null
	fun intercepted(): Continuation<Any?> {
		return intercepted
				?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
						.also { intercepted = it }
	}

	override fun releaseIntercepted() {
		val intercepted = intercepted
		if (intercepted != null && intercepted !== this) {
			context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
		}
		// The marker replaces the cache, so a later intercepted() returns it instead of
		// intercepting again.
		this.intercepted = CompletedContinuation
	}
}
