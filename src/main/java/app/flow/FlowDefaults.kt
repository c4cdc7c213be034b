@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.internal.systemProp

internal object FlowDefaults {
    const val INITIAL_INDEX: Int = 0

    /**
     * Falls back to 16 when unset; accepted range is 1 to Int.MAX_VALUE.
     */
    init {
        // Reads the default concurrency property; the result is not kept
        systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    }
}
