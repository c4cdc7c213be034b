/*
 * Tests the ANR watch, the sending of stored reports and the purchase tracking switch under
 * Robolectric. ErrorStates replaces ActivityManager's error-state query with a list each test
 * sets, and ReportEndpoint.received records every post.
 */
package app.anr

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Process
import app.billing.PurchaseEventFilter
import endpoint.ReportEndpoint
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import report.AnrReport
import sdk.ContextProvider
import utils.reportsDir
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ReportingTest.ErrorStates::class])
class ReportingTest {
    @Implements(ActivityManager::class)
    class ErrorStates : ShadowActivityManager() {
        @Implementation
        protected fun getProcessesInErrorState(): List<ProcessErrorStateInfo> = states

        companion object {
            /**
             * Held in the companion so tests set it without the shadow instance; it keeps its
             * value until changed.
             */
            var states = listOf<ProcessErrorStateInfo>()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = ContextProvider.sdkInitialize(app)

    @Test
    fun anOwnAnrIsStoredOnceWhileTheMainThreadIsBlocked() {
        // Marks this process, by its own uid, as not responding.
        ErrorStates.states = listOf(ProcessErrorStateInfo().apply {
            condition = ProcessErrorStateInfo.NOT_RESPONDING; uid = Process.myUid(); shortMsg = "ANR"
        })
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        AnrWatcher.tryReportANR(am) // the main thread runs: nothing stored
        assertEquals(0, reportsDir()!!.list()!!.size)
        // Under Robolectric the main looper's thread is the one running this test.
        val main = Looper.getMainLooper().thread
        repeat(2) {
            // The helper waits until join parks the test thread in WAITING, then checks, so the
            // watch sees a blocked main thread.
            thread { while (main.state != Thread.State.WAITING) Thread.yield(); AnrWatcher.tryReportANR(am) }.join()
            // The pause would give a second stored report a new millisecond and thus its own file.
            Thread.sleep(2)
        }
        val stored = reportsDir()!!.listFiles()!!.map { AnrReport(it) }
        // Two checks during one block store a single report.
        assertEquals(1, stored.size)
        assertTrue(stored[0].isValid && stored[0].toString().contains("ANR"))
    }

    @Test
    fun storedReportsGoFiveAtATimeOldestFirstAndAreRemovedWhenSent() {
        // A name the filter accepts but with unparseable content; it must survive the sends.
        File(reportsDir(), "anr_1.json").writeText("not a report")
        for (i in 0..6) {
            // Sleeping gives each report a distinct millisecond, hence its own file name and
            // order.
            AnrReport("m$i", "[]").send(); Thread.sleep(2)
        }
        ReportEndpoint.received.clear()
        // The first call sends the five oldest, the second the remaining two.
        AnrReportSender.sendReports()
        AnrReportSender.sendReports()
        val causes = ReportEndpoint.received.map { (name, body) ->
            assertEquals("anr_reports", name)
            // Each body is a JSON array of strings, each string one report's JSON.
            JSONArray(body).let { a -> (0 until a.length()).map { org.json.JSONObject(a.getString(it)).getString("cause") } }
        }
        assertEquals(listOf(listOf("m0", "m1", "m2", "m3", "m4"), listOf("m5", "m6")), causes)
        // Sent files are deleted; the invalid one stays.
        assertEquals(listOf("anr_1.json"), reportsDir()!!.list()!!.toList())
    }

    @Test
    fun purchaseTrackingIsOffWhileDataIsRestricted() {
        // Registering a service for the Play billing bind intent makes tracking available.
        val billing = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        shadowOf(app.packageManager).addResolveInfoForIntent(billing, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = "com.android.vending"; name = "BillingService" }
        })
        assertTrue(PurchaseEventFilter.isTrackingEnabled())
        // Background data restriction alone turns tracking off.
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED)
        assertFalse(PurchaseEventFilter.isTrackingEnabled())
    }
}
