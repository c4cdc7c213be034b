package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Block is only stored here; it receives the collector later.
 */
internal class FlowBuilder<T>(val block: suspend (FlowCollector<in T>) -> Unit) : be.a_2<T>() {

}
