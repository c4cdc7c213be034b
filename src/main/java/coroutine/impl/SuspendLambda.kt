/*
 * Suspend lambda base that is both a continuation and a function of the given arity; it prints as
 * a lambda only when it has no completion.
 */
package coroutine.impl

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda (
	override val arity: Int,
	completion: Continuation<Any?>?
) : BaseContinuation(completion) , FunctionBase<Any?>{
	constructor(arity: Int) : this(arity, null)

	override fun toString(): String =
		if (completion == null)
			Reflection.renderLambdaToString(this) // this is lambda
		else
			super.toString() // this is continuation
}
