// Stand-in for Firebase Analytics' measurement service and its log-event task, under the names the app's code uses.
package measurement

import android.os.Bundle

class MeasurementService {
    /** The events logged so far, oldest first: name and parameters. */
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun submit(task: Runnable) = task.run()
}

class EventTask(
    val service: MeasurementService,
    val origin: String?,
    val name: String,
    val params: Bundle?,
    val fromApp: Boolean
) : Runnable {
    override fun run() {
        synchronized(service.events) { service.events.add(name to params) }
    }
}
