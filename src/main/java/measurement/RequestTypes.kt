package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest

/** The platform's request classes, under the names MeasurementClient uses. */
typealias DeletionRequestData = DeletionRequest
typealias WebSourceRequest = WebSourceRegistrationRequest
typealias WebTriggerRequest = WebTriggerRegistrationRequest
