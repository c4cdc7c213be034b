/*
 * Helpers for ANR reporting: the report directory under the cache, batch posting, and a check of
 * whether a thread waits.
 */
package utils

import callbacks.SendCallback
import endpoint.ReportEndpoint
import org.json.JSONArray
import sdk.ContextProvider
import java.io.File

/** The directory of stored reports, made on first use; null when it can't be made. */
fun reportsDir(): File? {
    val dir = File(ContextProvider.getContext().cacheDir, "anr_reports")
    // When the directory neither exists nor can be made, callers get null.
    return if (dir.isDirectory || dir.mkdirs()) dir else null
}

/** Sends a batch of reports under [name]; [callback] learns whether it was taken. */
fun putReports(name: String, batch: JSONArray, callback: SendCallback) {
    // An empty batch is not posted, and the callback is never called.
    if (batch.length() == 0) return
    callback.onCompleted(ReportEndpoint.post(name, batch.toString()))
}

/** True while the thread waits (on a lock, a monitor or a sleep) instead of running. */
val Thread.isBlocked: Boolean
    get() = when (state) {
        // NEW, RUNNABLE and TERMINATED all count as not blocked.
        Thread.State.BLOCKED, Thread.State.WAITING, Thread.State.TIMED_WAITING -> true
        else -> false
    }
