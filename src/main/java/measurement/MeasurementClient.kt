/*
 * Wraps the platform MeasurementManager's callback-based calls as suspend functions behind the
 * abstract MeasurementClient, so callers can await the API status and the registration of sources
 * and triggers. Each override suspends the coroutine and passes the manager two things: an
 * executor that runs each callback inline on whatever thread delivers it, and a receiver built by
 * ViewBindings.asOutcomeReceiver from the continuation. The adapter looks up the manager from the
 * Context once, at construction, and every call then shares that instance.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import helpers.ViewBindings
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient {

    abstract suspend fun getApiStatus(): Int
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(uri: Uri)

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerAdapter(context: Context) : MeasurementClient() {
        // The declared non-null type makes Kotlin check the platform value, so a null service
        // fails here during construction rather than at a later call.
        val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(
                { it.run() },
                ViewBindings.asOutcomeReceiver(cont)
            )
        }

        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            // The continuation is typed as Any because the outcome value is discarded and the
            // function only needs to wait until the callback arrives.
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(
                    uri,
                    inputEvent,
                    { it.run() },
                    ViewBindings.asOutcomeReceiver(cont)
                )
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            // The manager's callback is awaited the same way as in registerSource, with the same
            // inline executor.
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(uri, { it.run() }, ViewBindings.asOutcomeReceiver(cont))
            }
        }

        suspend fun deleteRegistrations(request: DeletionRequestData) {
            suspendCancellableCoroutine<Any> {
                createDeletionRequest()
                throw NullPointerException()
            }
        }

        suspend fun handleWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Any> {
                stubDeletion()
                throw NullPointerException()
            }
        }

        suspend fun handleWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> {
                stubAttribution()
                throw NullPointerException()
            }
        }

        companion object {
            // Always throws NullPointerException.
            @JvmStatic
            fun createDeletionRequest() {
                DeletionRequest.Builder()
                throw NullPointerException()
            }

            // Always throws NullPointerException.
            @JvmStatic
            fun stubDeletion() {
                throw NullPointerException()
            }

            // Always throws NullPointerException.
            @JvmStatic
            fun stubAttribution() {
                throw NullPointerException()
            }
        }
    }
}
