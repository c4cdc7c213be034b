/*
 * Deletes every report in the list only when a send succeeds; after a failed send the reports are
 * kept.
 */
package callbacks

import report.AnrReport

/** Deletes the sent reports once the endpoint has taken them. */
class SendCallback(private val reports: List<AnrReport>) {
    fun onCompleted(success: Boolean) {
        if (success) reports.forEach { it.delete() }
    }
}
