/*
 * Detects when this app's own process is listed as not responding and sends one AnrReport for each
 * new main-thread stack trace. start() runs only once. It queues the sending of stored reports and
 * then polls the ReportQueue every 500 ms, both on the same single-thread scheduler. tryReportANR
 * compares each serialized trace with lastTrace, so the same trace is not reported twice in a row.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import tasks.ReportQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import report.AnrReport
import crash.CrashLogger
import utils.isBlocked

object AnrWatcher {
    /**
     * The uid is read once and used to pick only this app's entries from the error-state list.
     */
    private val uid = Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var lastTrace = ""
    private val queue = ReportQueue()
    private var polling: ScheduledFuture<*>? = null

    /** Once a process: sends the reports stored by an earlier run, then starts the watch's polls. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (polling != null) return
        // The executor has a single thread, so the stored reports are sent before any poll can
        // run.
        scheduler.execute(AnrReportSender::sendReports)
        polling = scheduler.scheduleWithFixedDelay(queue, 500, 500, TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    fun tryReportANR(am: ActivityManager?) {
        if (CrashLogger.isCrashing(AnrWatcher::class.java)) {
            return
        }
        try {
            // If am is null, the !! throws, and the catch below passes the throwable to
            // CrashLogger.
            val processes = am!!.processesInErrorState
            if (processes != null) {
                for (process in processes) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                        && process.uid == uid
                    ) {
                        val mainThread = Looper.getMainLooper().thread
                        val stackTrace = mainThread!!.stackTrace
                        val trace = JSONArray()
                        for (element in stackTrace) {
                            trace.put(element.toString())
                        }
                        val serialized = trace.toString()
                        // Both conditions must hold. A trace that is new but not blocked is
                        // neither sent nor recorded, so it can still be reported on a later call.
                        if (serialized != lastTrace && mainThread.isBlocked) {
                            lastTrace = serialized
                            AnrReport(
                                process.shortMsg, lastTrace
                            ).send()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashLogger.handleThrowable(AnrWatcher::class.java, t)
        }
    }
}
