/*
 * Combines collecting and shared-flow reading into one interface that requires emit.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

interface FlowEmitter<T> : FlowCollector<T>, SharedFlow<T> {

    override suspend fun emit(value: T)
}
