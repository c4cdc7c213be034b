/*
 * Adapts a coroutine continuation to the platform OutcomeReceiver through androidx.core's
 * asOutcomeReceiver extension.
 */
package helpers

import android.os.OutcomeReceiver
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.Continuation

object ViewBindings {
    fun <R, E : Throwable> asOutcomeReceiver(cont: Continuation<R>): OutcomeReceiver<R, E> = cont.asOutcomeReceiver()
}
