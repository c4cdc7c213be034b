package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceParams
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerParams
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.ContextWrapper
import android.net.Uri
import android.os.OutcomeReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeasurementClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val uri = Uri.parse("https://shop.example/conv")

    // Robolectric's MeasurementManager answers the status; it has no service to register with.
    @Test
    fun hostAnswersStatusAndRefusesRegistrations() = runBlocking<Unit> {
        val client = MeasurementClient.MeasurementManagerAdapter(app)
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_DISABLED, client.getApiStatus())
        val e = assertThrows(IllegalStateException::class.java) { runBlocking { client.registerTrigger(uri) } }
        assertEquals("Unable to find the service", e.message)
        assertThrows(IllegalStateException::class.java) { runBlocking { client.registerSource(uri, null) } }
    }

    @Test
    fun deletionAndWebCallsReachTheManagerWithTheirRequests() = runBlocking<Unit> {
        val seen = mutableListOf<Any>()
        val manager = object : MeasurementManager(app) {
            fun done(r: Any, e: Executor?, cb: OutcomeReceiver<Any, Exception>?) { seen += r; e!!.execute { cb!!.onResult(r) } }
            override fun deleteRegistrations(r: DeletionRequest, e: Executor, cb: OutcomeReceiver<Any, Exception>) = done(r, e, cb)
            override fun registerWebSource(r: WebSourceRegistrationRequest, e: Executor?, cb: OutcomeReceiver<Any, Exception>?) = done(r, e, cb)
            override fun registerWebTrigger(r: WebTriggerRegistrationRequest, e: Executor?, cb: OutcomeReceiver<Any, Exception>?) = done(r, e, cb)
        }
        val context = object : ContextWrapper(app) {
            override fun getSystemService(name: String): Any? = if (name == MeasurementManager.MEASUREMENT_SERVICE) manager else super.getSystemService(name)
        }
        val client = MeasurementClient.MeasurementManagerAdapter(context)
        client.deleteRegistrations(DeletionRequest.Builder().setDomainUris(listOf(uri)).build())
        client.handleWebSource(WebSourceRegistrationRequest.Builder(listOf(WebSourceParams.Builder(uri).build()), uri).setWebDestination(uri).build())
        client.handleWebTrigger(WebTriggerRegistrationRequest.Builder(listOf(WebTriggerParams.Builder(uri).build()), uri).build())
        assertEquals(listOf(uri), (seen[0] as DeletionRequest).domainUris)
        assertEquals(uri, (seen[1] as WebSourceRegistrationRequest).webDestination)
        assertEquals(uri, (seen[2] as WebTriggerRegistrationRequest).destination)
    }
}
