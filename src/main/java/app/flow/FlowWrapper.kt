/*
 * Exposes a state flow unchanged while deciding how buffer and flowOn operators fuse into it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.internal.FusibleFlow

import kotlin.coroutines.CoroutineContext

class FlowWrapper<T>(val delegate: StateFlow<T>) : StateFlow<T> by delegate, FusibleFlow<T> {

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // -3 is the "optional channel" capacity
        if (((capacity in 0..1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) || ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND)) {
            // These combinations leave a state flow's conflated behaviour as it is, so fusion
            // keeps this wrapper and the given context is not applied.
            return this
        }
        // In every other case the operators apply to the delegate, buffer first and then flowOn.
        return delegate.buffer(capacity, onBufferOverflow).flowOn(context)
    }
}
