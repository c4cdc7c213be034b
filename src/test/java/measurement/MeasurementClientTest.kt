/*
 * Builds MeasurementClient's MeasurementManagerAdapter on the Robolectric application and pins how
 * each of its suspending calls ends there: the status call returns a value, while both
 * registration calls and the deletion call throw. The registrations must fail with an
 * IllegalStateException whose message names the service, and deletion must fail with a
 * NullPointerException. A change in how the adapter reports these outcomes therefore shows up
 * here.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeasurementClientTest {
    @Test
    fun adapterAsksTheManagerAndDeletionAlwaysThrows() {
        // Each call below is wrapped in runBlocking because the adapter's methods suspend.
        val client = MeasurementClient.MeasurementManagerAdapter(RuntimeEnvironment.getApplication())
        // Robolectric's manager has no service behind it and answers "disabled".
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_DISABLED, runBlocking { client.getApiStatus() })
        val uri = Uri.parse("https://example.test/register")
        // assertThrows hands back the thrown exception, which lets its message be compared;
        // trigger and source are expected to give the same text.
        val trigger = assertThrows(IllegalStateException::class.java) { runBlocking { client.registerTrigger(uri) } }
        assertEquals("Unable to find the service", trigger.message)
        val source = assertThrows(IllegalStateException::class.java) { runBlocking { client.registerSource(uri, null) } }
        assertEquals("Unable to find the service", source.message)
        assertThrows(NullPointerException::class.java) {
            // A DeletionRequest built with every default value.
            runBlocking { client.deleteRegistrations(DeletionRequest.Builder().build()) }
        }
    }
}
