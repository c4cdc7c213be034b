/*
 * Adapts a suspending lambda into a flow by running it against each collector that collects.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal class FlowBuilder<T>(val block: suspend (FlowCollector<in T>) -> Unit) : kotlinx.coroutines.flow.AbstractFlow<T>() {

    override suspend fun collectSafely(collector: FlowCollector<T>) = block(collector)
}
