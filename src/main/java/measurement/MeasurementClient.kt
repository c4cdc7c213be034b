package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspending wrapper over the Measurement API. Each call resumes the caller when the platform
 * reports success or an error.
 */
abstract class MeasurementClient {

    abstract suspend fun getApiStatus(): Int
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(uri: Uri)

    /**
     * MeasurementManager needs a newer API level than the lint check allows, so callers must
     * construct this only where the API exists.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerAdapter(context: Context) : MeasurementClient() {
        val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // The executor runs each callback directly on whatever thread the platform delivers it on.
        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(
                { it.run() },
                cont.asOutcomeReceiver()
            )
        }

        // A null inputEvent is passed through unchanged. The result type is Any because the
        // callback's value is discarded.
        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(
                    uri,
                    inputEvent,
                    { it.run() },
                    cont.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(uri, { it.run() }, cont.asOutcomeReceiver())
            }
        }

        suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.deleteRegistrations(createDeletionRequest(request), { it.run() }, cont.asOutcomeReceiver())
            }
        }

        suspend fun handleWebSource(request: WebSourceRegistrationRequest) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerWebSource(stubDeletion(request), { it.run() }, cont.asOutcomeReceiver())
            }
        }

        suspend fun handleWebTrigger(request: WebTriggerRegistrationRequest) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerWebTrigger(stubAttribution(request), { it.run() }, cont.asOutcomeReceiver())
            }
        }

        companion object {
            // Builds the platform's deletion request from the caller's, field by field.
            @JvmStatic
            fun createDeletionRequest(request: DeletionRequest): DeletionRequest =
                DeletionRequest.Builder()
                    .setDeletionMode(request.deletionMode).setMatchBehavior(request.matchBehavior)
                    .setStart(request.start).setEnd(request.end)
                    .setDomainUris(request.domainUris).setOriginUris(request.originUris).build()

            // Builds the platform's web source registration request from the caller's.
            @JvmStatic
            fun stubDeletion(request: WebSourceRegistrationRequest): WebSourceRegistrationRequest =
                WebSourceRegistrationRequest.Builder(request.sourceParams, request.topOriginUri)
                    .setInputEvent(request.inputEvent).setAppDestination(request.appDestination)
                    .setWebDestination(request.webDestination)
                    .setVerifiedDestination(request.verifiedDestination).build()

            // Builds the platform's web trigger registration request from the caller's.
            @JvmStatic
            fun stubAttribution(request: WebTriggerRegistrationRequest): WebTriggerRegistrationRequest =
                WebTriggerRegistrationRequest.Builder(request.triggerParams, request.destination).build()
        }
    }
}
