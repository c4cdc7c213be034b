/*
 * Checks two flow helpers. A FlowWrapper around a MutableStateFlow returns itself for conflation
 * and for a dispatcher change, since a state flow needs no channel for either, and it only builds
 * a new flow for a real buffer. TransformedFlow and emitMapped apply their function to each value
 * before it goes downstream, so a throw from that function stops the value.
 */
package app.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric keeps the coroutine library's Android probe inside the sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlowHelpersTest {
    @Test
    fun aStateFlowFusesWithoutAChannelOnlyWhereItConflates() {
        val wrapper: Flow<Int> = FlowWrapper(MutableStateFlow(1))
        // Conflating and moving upstream to another dispatcher both fuse into the very same
        // instance.
        assertSame(wrapper, wrapper.buffer(Channel.CONFLATED))
        assertSame(wrapper, wrapper.flowOn(Dispatchers.IO))
        // A fixed capacity of 4 is not fused away, yet the new flow still starts with the current
        // value 1.
        val buffered = wrapper.buffer(4)
        assertNotSame(wrapper, buffered)
        assertEquals(1, runBlocking { buffered.first() })
    }

    @Test
    fun transformsRunBeforeEmittingAndAThrowDropsTheValue() = runBlocking {
        val log = mutableListOf<String>()
        val flow = TransformedFlow(FlowBuilder<Int> { it.emit(1); it.emit(2) }) { log += "t$it"; check(it < 2) }
        assertTrue(runCatching { flow.collect { log += "e$it" } }.exceptionOrNull() is IllegalStateException)
        // t2 is logged but e2 is not: the check on 2 throws before the emit, and the same holds
        // for emitMapped, where 4 never reaches the list.
        assertEquals(listOf("t1", "e1", "t2"), log)
        val mapped = mutableListOf<Int>()
        val collector = FlowCollector<Int> { mapped += it }
        collector.emitMapped(3) { it * 2 }
        runCatching { collector.emitMapped(4) { error("dropped") } }
        assertEquals(listOf(6), mapped)
    }
}
