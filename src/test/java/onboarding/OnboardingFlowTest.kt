/*
 * Walks a fresh install from the splash through the four-page onboarding pager in MainActivity. It
 * checks which last page, labels, events and exits each mix of subscription type, deep-link flag
 * and ad fill produces. start() seeds the app object and the settings repository before building
 * the activity, writes the deep-link preference once the splash has settled, and asserts the
 * onboarding destination. Every click helper then settles with AppLauncher so that navigation and
 * posted callbacks land before the assertions. An ApiServer runs for the whole class, events are
 * read back from AppsFlyerLib's logged list, and outside screens are read from the shadow
 * activity's started intents.
 */
package onboarding

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import ads.AppOpenAdManager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds
import locate.finder.maps.AppLauncher
import locate.finder.maps.LocateFinderApp
import locate.finder.maps.R
import locate.finder.maps.server.ApiServer
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.onboarding.OnBoardingContainerFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingFlowTest {
    // The database singleton outlives this test's app in the JVM: the next test starts from a fresh install.
    @org.junit.After fun dropDatabase() { locate.finder.maps.data.persistance.LocatorDatabase.INSTANCE = null }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // Started once for the class and its host put into the locator.host property, so the
            // property is already in place when the first start() builds an activity.
            server = ApiServer.start()
            System.setProperty("locator.host", server.host)
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private lateinit var activity: MainActivity

    private fun idle() = AppLauncher.settle(1)

    /**
     * A getter rather than a stored value, because every start() replaces the activity and with it
     * the nav host and its controller.
     */
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment).navController

    /** Starts the app as Android would; the splash leads a fresh install to the onboarding pager. */
    private fun start(type: Int = 1, deepLink: Boolean = false, adFill: Boolean = false): OnBoardingContainerFragment {
        MobileAds.loadError = if (adFill) null else k6.j_2(3, "No fill.", "test") // no ad: showAd answers at once
        val app = RuntimeEnvironment.getApplication() as LocateFinderApp
        // Set before the activity is built; the type decides which last page and which button
        // texts the pager shows, as lastPageFollowsDeepLinkThenSubscriptionType pins.
        app.subscriptionType = type
        // LocatorDatabase.INSTANCE outlives an app in this JVM: store a fresh install's settings
        app.viewmodel.repo.run { runBlocking { initSettings(); settings.onBoardingPassed = false; settings.userLoggedIn = false; updateSettings() } }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppLauncher.settle()
        // apply() updates the in-memory preferences at once, so reads later in this process see
        // the flag without waiting for the disk write.
        activity.getSharedPreferences("locator_preferences", 0).edit().putBoolean("is_deeplink_download", deepLink).apply()
        assertEquals(R.id.onboarding, nav.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!
        // The pager container is the nav host's primary navigation fragment, not the host itself.
        return host.childFragmentManager.primaryNavigationFragment as OnBoardingContainerFragment
    }

    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    private fun Fragment.click(id: Int) = v<View>(id).performClick().also { idle() }

    /**
     * Robolectric hands out each started activity only once, so every click is checked against its
     * own intent; with nothing started, the let fails on null.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity.let { it.action to it.dataString }

    /**
     * loggedEvents holds pairs of event name and values, as secondSubscriptionPageButtons
     * compares; first is the name.
     */
    private fun lastEvent() = AppsFlyerLib.getInstance().loggedEvents.last().first

    /**
     * Clicks the container's own button, not a page's, and then settles so that the page change or
     * any navigation takes effect.
     */
    private fun OnBoardingContainerFragment.next() = binding.btnOnboardingNext.performClick().also { idle() }

    private fun OnBoardingContainerFragment.walkToLastPage(): Fragment {
        // Three clicks from page 0 reach index 3; the assertion catches a click that did not move
        // the pager.
        repeat(3) { next() }
        assertEquals(3, binding.vpOnboarding.currentItem)
        return childFragmentManager.findFragmentByTag("f3")!! // the pager's tag for the page at 3
    }

    @Test
    fun freshStartWalksThePagerToTheLastPage() {
        val container = start()
        // The label is taken before any click and after each of three clicks: four labels in all,
        // the last taken with the pager on its final page.
        val labels = mutableListOf(container.binding.btnOnboardingNext.text.toString())
        repeat(3) {
            container.next()
            labels += container.binding.btnOnboardingNext.text.toString()
        }
        assertEquals(listOf("Next", "Next", "Next", "Subscribe"), labels)
        assertEquals(3, container.currentPage)
        // With the default type 1 and no deep link, the container's button is hidden on the last
        // page even though its text was already switched to Subscribe.
        assertEquals(View.GONE, container.binding.btnOnboardingNext.visibility)
        assertTrue(container.binding.btnOnboardingNext.isAllCaps)
        // Type 1 puts SecondSubscriptionOnboardingFragment at index 3.
        assertTrue(container.childFragmentManager.findFragmentByTag("f3") is SecondSubscriptionOnboardingFragment)
    }

    @Test
    fun lastPageFollowsDeepLinkThenSubscriptionType() {
        // type 0, deep link: "start now", the new subscription page without its skip paths
        var container = start(type = 0, deepLink = true)
        // The cast fails at once if this type and flag lead to another page class.
        val newPage = container.walkToLastPage() as NewSubscriptionOnboardingFragment
        assertEquals("Start now", container.binding.btnOnboardingNext.text)
        // INVISIBLE, not GONE: the assertions tell the two apart, so the hidden views are expected
        // to keep their space in the layout.
        assertEquals(View.INVISIBLE, newPage.v<TextView>(R.id.btnContinue).visibility)
        assertEquals(View.INVISIBLE, newPage.v<TextView>(R.id.tvTrial).visibility)
        assertEquals("Start now", newPage.v<TextView>(R.id.btnOnboardingStart).text)

        // type 1, deep link: the second page without close and terms, "try free"
        container = start(type = 1, deepLink = true)
        // Each start() builds a new activity with its own pager, so container is replaced and nav
        // follows the new activity.
        val secondPage = container.walkToLastPage() as SecondSubscriptionOnboardingFragment
        assertEquals(View.INVISIBLE, secondPage.v<View>(R.id.ibClose).visibility)
        assertEquals(View.INVISIBLE, secondPage.v<TextView>(R.id.tvUnboardingLinksBox2).visibility)
        assertEquals("Try for free", secondPage.v<TextView>(R.id.btnOnboardingStart).text)

        // another type, organic: "try free" on the new subscription page, skip path kept
        container = start(type = 2)
        // Type 2 gets the same page class as type 0; only type 1 is expected to show the second
        // subscription page.
        val organic = container.walkToLastPage() as NewSubscriptionOnboardingFragment
        assertEquals("Try for free", container.binding.btnOnboardingNext.text)
        // Organic, so btnContinue stays visible here, whereas the deep-link run with type 0 hid
        // it.
        assertEquals(View.VISIBLE, organic.v<TextView>(R.id.btnContinue).visibility)
    }

    @Test
    fun pastTheLastPageTheCounterStaysAndThePremiumEventIsLogged() {
        val container = start()
        container.walkToLastPage()
        // A fourth click on the last page keeps the pager at 3 and logs the premium event. The
        // event ends in organic because start() stored the deep-link flag as false.
        container.next()
        assertEquals(3, container.currentPage)
        assertEquals(3, container.binding.vpOnboarding.currentItem)
        assertEquals("Premium_organic", lastEvent())
        // the host's subscription callback ran: no product to buy, so the toast says so
        assertEquals(activity.getString(R.string.error_subscription_fetching), ShadowToast.getTextOfLatestToast())

        // The container is not recreated, so the next event can only become Premium_notorganic if
        // the flag is read at click time.
        container.prefs.edit().putBoolean("is_deeplink_download", true).apply()
        container.next()
        assertEquals(3, container.currentPage)
        assertEquals("Premium_notorganic", lastEvent())
    }

    @Test
    fun newSubscriptionPageLinksAndButtons() {
        // walkToLastPage returns the page fragment, so click() looks ids up in the page's view,
        // not in the container's.
        var page = start(type = 0).walkToLastPage()
        page.click(R.id.tvUnboardingLinksBox2)
        // Each link starts an ACTION_VIEW intent with the URL string from resources; opened()
        // consumes that intent, so the privacy check sees only its own.
        assertEquals(Intent.ACTION_VIEW to activity.getString(R.string.terms_link), opened())
        page.click(R.id.tvPrivacyLink)
        assertEquals(Intent.ACTION_VIEW to activity.getString(R.string.privacy_link), opened())
        page.click(R.id.tvTrial) // subscribes without the ad: billing (no product), then event 5
        assertEquals(activity.getString(R.string.error_subscription_fetching), ShadowToast.getTextOfLatestToast())
        assertEquals("onboarding_closed_organic", lastEvent())
        page.click(R.id.btnOnboardingStart)
        assertEquals(R.id.unboarding_subscription, nav.currentDestination!!.id)

        // A fresh start, because the previous navigation left the pager. btnContinue is the skip
        // path that type 0 keeps when the install is organic.
        page = start(type = 0).walkToLastPage()
        page.click(R.id.btnContinue)
        assertEquals(R.id.unboarding_newsubscription_2, nav.currentDestination!!.id)
    }

    @Test
    fun afterTheSplashShowedItsAdTheLastPageButtonsLeadOn() {
        // adFill leaves MobileAds.loadError null so that the splash can show its app-open ad;
        // hasShownAd confirms the ad was shown before the last-page buttons are tried.
        var page = start(type = 1, adFill = true).walkToLastPage()
        assertTrue((activity.viewModel.appOpenAdManager as AppOpenAdManager).hasShownAd)
        page.click(R.id.btnOnboardingStart)
        // With the ad already shown, type 1's start button still ends in the fetching toast while
        // type 0's navigates: the same split as without an ad.
        assertEquals(activity.getString(R.string.error_subscription_fetching), ShadowToast.getTextOfLatestToast())

        page = start(type = 0, adFill = true).walkToLastPage()
        page.click(R.id.btnOnboardingStart)
        assertEquals(R.id.unboarding_subscription, nav.currentDestination!!.id)
    }

    @Test
    fun secondSubscriptionPageButtons() {
        var page = start(type = 1).walkToLastPage()
        page.click(R.id.btnOnboardingStart)
        assertEquals(activity.getString(R.string.error_subscription_fetching), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.purchaseLaunched)
        // textView15 logs the same organic closing event as the new page's trial button.
        page.click(R.id.textView15)
        assertEquals("onboarding_closed_organic", lastEvent())
        page.click(R.id.ibClose)
        assertEquals(R.id.unboarding_updates, nav.currentDestination!!.id)

        page = start(type = 1).walkToLastPage()
        // Events are counted first, so that only those logged by the skip click are searched; the
        // same event logged earlier cannot satisfy the check.
        val logged = AppsFlyerLib.getInstance().loggedEvents.size
        page.click(R.id.textView6) // skip: auth for a user not logged in, event 8
        assertTrue("subscription_skipped" to mapOf("subscription" to "subscription_skipped") in AppsFlyerLib.getInstance().loggedEvents.drop(logged))
        assertEquals(R.id.auth, nav.currentDestination!!.id)
    }
}
