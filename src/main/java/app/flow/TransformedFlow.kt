/*
 * Wraps an upstream flow so each value passes through a side-effect lambda before it reaches the
 * downstream collector unchanged.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransformedFlow<T>(
    private val upstream: Flow<T>,
    private val transform: suspend (T) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(TransformingCollector(collector, transform))
    }

    @PublishedApi
    internal class TransformingCollector<T>(
        private val downstreamCollector: FlowCollector<T>,
        private val transform: suspend (T) -> Unit
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Runs before forwarding, so if transform throws, the value never reaches downstream
            // and collection stops.
            transform(value)
            downstreamCollector.emit(value)
        }
    }
}
