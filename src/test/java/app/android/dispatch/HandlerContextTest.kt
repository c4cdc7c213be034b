/*
 * Checks that the Main dispatcher, a HandlerContext, resumes delayed coroutines on the main looper
 * at the due time and drops the delay's queued task when a timeout cancels it. The looper is
 * paused, so time moves only through idleFor.
 */
package app.android.dispatch

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HandlerContextTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val main = Main as HandlerContext

    @Test
    fun mainResumesOnTheMainLooperWhenTheDelayIsDue() {
        var seen: Looper? = null
        // launch dispatches through Main, so the body starts only once the looper runs.
        CoroutineScope(main).launch { delay(1000); seen = Looper.myLooper() }
        // One millisecond short of the delay, nothing has resumed.
        looper.idleFor(Duration.ofMillis(999))
        assertNull(seen)
        looper.idleFor(Duration.ofMillis(1))
        assertSame(Looper.getMainLooper(), seen)
    }

    @Test
    fun aCancelledDelayNeverResumesAndTheTimeoutFires() {
        var outcome = "running"
        CoroutineScope(main).launch {
            outcome = try { withTimeout(500) { delay(1000); "resumed" } } catch (e: TimeoutCancellationException) { "timed out" }
        }
        // At 500 ms the timeout fires before the 1000 ms delay ends, and the catch records it.
        looper.idleFor(Duration.ofMillis(500))
        assertEquals("timed out", outcome)
        // hasMessages(0) sees posted runnables because Handler.post leaves their what at 0.
        assertFalse(main.handler.hasMessages(0)) // the delay's runnable was removed on cancellation
    }
}
