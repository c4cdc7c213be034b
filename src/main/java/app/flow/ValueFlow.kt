/*
 * Adds a writable value and a custom equality check to emitters.
 */
package app.flow

import kotlinx.coroutines.flow.StateFlow

interface ValueFlow<T> : FlowEmitter<T>, StateFlow<T> {

    override var value: T

    fun isEquivalent(first: T, second: T): Boolean

}
