/*
 * Accepts only names like anr_42.json: anr_, one or more digits, then .json.
 */
package report

import java.io.File
import java.io.FilenameFilter

/** Accepts the files that [AnrReport.send] writes. */
class AnrReportFilter : FilenameFilter {
    override fun accept(dir: File, name: String) = name.matches(Regex("anr_\\d+\\.json"))
}
