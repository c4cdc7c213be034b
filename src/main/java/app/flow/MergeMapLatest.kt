/*
 * Emits to a collector the result of transforming one value.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal suspend fun <T, R> FlowCollector<R>.emitMapped(value: T, transform: suspend (T) -> R) {
    this@emitMapped.emit(transform(value))
}
