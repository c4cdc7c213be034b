/*
 * A callable function descriptor that exposes its inline, external, operator, infix and suspend
 * flags.
 */
package reflect.desc

import kotlin.Function as Callable

interface FunctionDescriptor<R> : Descriptor<R>, Callable<R> {
    val isInline: Boolean

    val isExternal: Boolean
    val isOperator: Boolean
    val isInfix: Boolean
    override val isSuspend: Boolean
}
