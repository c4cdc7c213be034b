/*
 * Starts a real MainActivity and checks both halves of ANR reporting: reports stored before the
 * start are sent, and the watch it launches stores a new report while this process shows a
 * not-responding error state. That state comes from ReportingTest's ErrorStates shadow.
 */
package app.anr

import android.app.ActivityManager.ProcessErrorStateInfo
import android.os.Process
import endpoint.ReportEndpoint
import locate.finder.maps.uiparts.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import report.AnrReport
import sdk.ContextProvider
import utils.reportsDir

/** The ANR watch as the app's start joins it (a sandbox of its own: the watch polls for the rest of its process). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ReportingTest.ErrorStates::class])
class AnrStartTest {
    @Test
    fun theStartSendsStoredReportsAndTheWatchStoresAnAnrOfTheBlockedMainThread() {
        // reportsDir and the watch reach the context through ContextProvider, so it is set first.
        ContextProvider.sdkInitialize(RuntimeEnvironment.getApplication())
        // A valid stored report that the start is expected to send.
        AnrReport("earlier run", "[]").send()
        // Cleared so only posts made after this point are checked.
        ReportEndpoint.received.clear()
        ReportingTest.ErrorStates.states = listOf(ProcessErrorStateInfo().apply {
            condition = ProcessErrorStateInfo.NOT_RESPONDING; uid = Process.myUid(); shortMsg = "ANR"
        })
        // Creating the activity starts both the sending and the watch.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val end = System.currentTimeMillis() + 10_000
        fun stored() = reportsDir()!!.listFiles()!!.map { AnrReport(it).toString() }
        // Polls every 100 ms, up to ten seconds, for a stored report mentioning ANR.
        while (stored().none { "ANR" in it } && System.currentTimeMillis() < end) Thread.sleep(100) // the main thread blocks
        // Cleared so the still-running watch finds no further ANRs.
        ReportingTest.ErrorStates.states = emptyList()
        // Exactly one batch was posted; its first entry, a JSON string, is the earlier report.
        assertEquals("earlier run", org.json.JSONObject(org.json.JSONArray(ReportEndpoint.received.single().second).getString(0)).getString("cause"))
        // The sent report's file is gone, leaving only the new ANR report.
        assertEquals(1, stored().size)
        assertEquals(true, stored().single().contains("ANR"))
    }
}
