@file:OptIn(kotlinx.coroutines.FlowPreview::class)

package app.flow

import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY

internal object FlowDefaults {
    const val INITIAL_INDEX: Int = 0

    /**
     * Falls back to 16 when unset; accepted range is 1 to Int.MAX_VALUE.
     */
    init {
        // Reads the default concurrency property; the result is not kept
        DEFAULT_CONCURRENCY
    }
}
