/*
 * Builds an ANR report either fresh from a cause and stack or by reading a stored JSON file, and
 * writes it only when valid. A file that can't be parsed leaves json null and timestamp 0, so
 * isValid is false and send does nothing.
 */
package report

import org.json.JSONObject
import utils.reportsDir
import java.io.File

/** One ANR report (cause, main-thread stack, time), kept as a file under [reportsDir]. */
class AnrReport {
    private val file: File?
    val timestamp: Long
    private val json: JSONObject?

    constructor(cause: String?, stackTrace: String) {
        timestamp = System.currentTimeMillis()
        json = JSONObject().put("cause", cause).put("stack_trace", stackTrace).put("timestamp", timestamp)
        // The name carries only the millisecond; a null reportsDir leaves file null, so send and
        // delete do nothing.
        file = reportsDir()?.let { File(it, "anr_$timestamp.json") }
    }

    constructor(file: File) {
        this.file = file
        json = try { JSONObject(file.readText()) } catch (e: Exception) { null }
        // optLong gives 0 when the key is missing.
        timestamp = json?.optLong("timestamp") ?: 0
    }

    val isValid: Boolean
        get() = json != null && json.has("stack_trace") && timestamp > 0

    /** Stores the report, to be sent by AnrReportSender. */
    fun send() {
        if (isValid) file?.writeText(json.toString())
    }

    fun delete() = file?.delete() ?: false

    /**
     * With null json this returns the text null.
     */
    override fun toString() = json.toString()
}
