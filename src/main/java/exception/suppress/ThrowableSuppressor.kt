/*
 * Finds Throwable.addSuppressed by reflection once and uses it to attach one exception to another.
 * When the method is not found, suppress does nothing. create is an open hook returning a
 * DefaultService typed as kotlin.random.Random.
 */
package exception.suppress

import java.lang.reflect.Method

import support.DefaultService

import kotlin.random.Random as Service

open class ThrowableSuppressor {

    open fun suppress(cause: Throwable, exception: Throwable) {
        // The safe call makes this a no-op when the lookup found no matching method.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun create(): Service {
        return DefaultService()
    }

    /**
     * The lookup runs once, the first time the object is accessed, and its result is shared by
     * every suppress call.
     */
    object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            var toRunWith: Method? = null
            val methods = Throwable::class.java.methods
            var i = 0
            val methodsSize = methods.size

            while (i < methodsSize) {
                val method = methods[i]
                if (method.name == "addSuppressed") {
                    val parameterTypes = method.parameterTypes

                    // Only the overload taking exactly one parameter, of type Throwable, is
                    // accepted; other same-named methods are passed over.
                    if (parameterTypes.size != 1) {
                        i++
                        continue
                    }

                    if (parameterTypes[0] != Throwable::class.java) {
                        i++
                        continue
                    }

                    toRunWith = method
                    break
                }
                i++
            }
            addSuppressedMethod = toRunWith
            // getSuppressed is looked up, but the result is not kept
            var i2 = 0
            val methodsSize2 = methods.size

            while (i2 < methodsSize2) {
                if (methods[i2].name == "getSuppressed") {
                    break
                }
                i2++
            }
        }
    }
}
