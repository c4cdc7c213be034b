/*
 * Sends up to five stored ANR reports in one batch. It lists the files in reportsDir() that match
 * AnrReportFilter, wraps each in an AnrReport, keeps the valid ones, sorts them with
 * ReportComparator and passes the first five to putReports along with a SendCallback. It returns
 * early while CrashLogger marks this class as crashing or when running on an emulator, and any
 * throwable goes to CrashLogger.
 */
package app.anr

import callbacks.SendCallback
import org.json.JSONArray
import app.login.settings.DeviceUtils
import report.AnrReport
import report.AnrReportFilter
import crash.CrashLogger
import utils.putReports
import utils.reportsDir
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {
    private val sending = AtomicBoolean()

    @JvmStatic
    fun sendReports() {
        if (CrashLogger.isCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            if (DeviceUtils.isEmulator()) {
                return
            }
            val dir = reportsDir()
            val unsorted =
                if (dir == null) emptyArray() else dir.listFiles(AnrReportFilter()) ?: emptyArray()
            val reports = unsorted.map { AnrReport(it) }.filter { it.isValid }.sortedWith(
                ReportComparator()
            )
            val batch = JSONArray()
            // The loop and take(5) pick the same reports: with 8 reports both cover indexes 0..4,
            // and with 2 reports they cover only 0..1.
            for (i in 0 until 5.coerceAtMost(reports.size)) {
                batch.put(reports[i])
            }
            val callback = SendCallback(reports.take(5))
            putReports("anr_reports", batch, callback)
        } catch (t: Throwable) {
            CrashLogger.handleThrowable(AnrReportSender::class.java, t)
        }
    }
}
