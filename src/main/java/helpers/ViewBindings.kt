package helpers

import android.os.OutcomeReceiver
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.Continuation

/** Hands a continuation to a platform call as its OutcomeReceiver (androidx core's asOutcomeReceiver). */
object ViewBindings {
    fun <R, E : Throwable> asOutcomeReceiver(cont: Continuation<R>): OutcomeReceiver<R, E> = cont.asOutcomeReceiver()
}
