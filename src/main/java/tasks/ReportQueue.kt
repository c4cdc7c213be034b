/*
 * Runs one ANR check: fetches the activity manager through ContextProvider, which must already
 * hold a context, and passes it on.
 */
package tasks

import android.app.ActivityManager
import android.content.Context
import app.anr.AnrWatcher
import sdk.ContextProvider

/** One poll of the ANR watch: hands the activity manager to [AnrWatcher]. */
class ReportQueue : Runnable {
    override fun run() = AnrWatcher.tryReportANR(
        ContextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    )
}
