/*
 * Checks that CompositeAnalytics passes one event to its AppsFlyer, Facebook and Firebase
 * trackers, and that a Facebook purchase carries its value, currency and order id.
 */
package analytics.bridge

import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompositeAnalyticsTest {
    @Test
    fun oneEventReachesAllThreeTrackersAndPurchasesCarryTheirValues() {
        val context = RuntimeEnvironment.getApplication()
        val facebook = FacebookAnalytic()
        val firebase = FirebaseAnalytic()
        val analytics = CompositeAnalytics(AppsFlyerAnalytic(), facebook, firebase)
        analytics.initialize(context)
        analytics.logEvent(context, "show_openads", "open_ad")

        // AppsFlyer receives the event name with a map from the event id to that name.
        assertEquals("show_openads" to mapOf("open_ad" to "show_openads"), AppsFlyerLib.getInstance().loggedEvents.last())
        assertEquals("show_openads", facebook.analytics.logger.events.single().name)
        // Firebase gets the same pairing as a bundle parameter.
        val (name, params) = firebase.analytics.a.events.last()
        assertEquals("show_openads", name)
        assertEquals("show_openads", params!!.getString("open_ad"))

        facebook.logPurchase("GPA.1234")
        val purchase = facebook.analytics.logger.events.last()
        // A delta of 0.0 requires the value exactly.
        assertEquals(89.99, purchase.valueToSum!!, 0.0)
        assertEquals("USD", purchase.parameters!!.getString("fb_currency"))
        assertEquals("GPA.1234", purchase.parameters!!.getString("fb_order_id"))
    }
}
