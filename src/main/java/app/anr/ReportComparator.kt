/*
 * Orders AnrReport values by their timestamp through compareTo, with the smallest value first.
 */
package app.anr

import report.AnrReport

/** Oldest report first. */
class ReportComparator : Comparator<AnrReport> {
    override fun compare(a: AnrReport, b: AnrReport) = a.timestamp.compareTo(b.timestamp)
}
