/*
 * Exercises the ad managers and the SCAR signal code under Robolectric, running the main looper by
 * hand with idle so each posted load or callback runs only when the test says. An in-memory
 * settings repository decides whether the user is ad-free, a recording analytics tracker captures
 * event names, and MobileAds' loadedAds and loadError show or force what gets loaded.
 */
package ads

import analytics.bridge.AnalyticsTracker
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ads.scar.ScarSignalAdapter
import app.ads.ScarAdLoader
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler
import app.marker.Settings
import com.google.android.gms.ads.MobileAds
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qe.SettingsRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdManagersTest {
    private val logged = mutableListOf<String>()
    private val analytics = object : AnalyticsTracker {
        override fun initialize(context: Context) {}
        override fun logEvent(context: Context, eventName: String, eventId: String) {
            logged += eventName
        }
    }
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // These are shared statics, so each test starts with no forced error and no recorded
        // loads.
        MobileAds.loadError = null
        MobileAds.loadedAds.clear()
        // setup takes the activity through create, start and resume so ads can be shown on it.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The repository over an in-memory DAO that holds one stored Settings.
    private fun repo(adFree: Boolean): SettingsRepository {
        // userHasSubscription is what makes the ad-free cases skip ads.
        val settings = Settings(userHasSubscription = adFree)
        // The repository has exactly one constructor; its first parameter is the DAO interface
        // proxied below.
        val ctor = SettingsRepository::class.java.constructors.single()
        // getSettings returns the prepared Settings; every other DAO call returns Unit, which void
        // methods discard.
        val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ctor.parameterTypes[0])) { _, m, _ ->
            if (m.name == "getSettings") settings else Unit
        }
        return ctor.newInstance(dao) as SettingsRepository
    }

    @Test
    fun appOpenAdShowsOnceAndCompletes() {
        val manager = AppOpenAdManager(repo(adFree = false), analytics)
        // Counts completions; each showAppOpenAd call must complete exactly once.
        var done = 0
        manager.showAppOpenAd(activity) { done++ } // nothing loaded yet: not ready, completes, loads
        idle()
        manager.showAppOpenAd(activity) { done++ } // shown and dismissed, then reloaded
        idle()
        manager.showAppOpenAd(activity) { done++ } // never shown twice, but completes
        assertEquals(3, done)
        // Only the first call logs not-ready and only the second logs a show; the third logs
        // nothing.
        assertEquals(listOf("app open wasn’t ready", "show_openads"), logged)
        // One load after the first call, one reload after the dismissal.
        assertEquals(2, MobileAds.loadedAds.size)
    }

    @Test
    fun adFreeCompletesAtOnceWithoutShowing() {
        var done = 0
        // With a subscription, both managers complete at once, loading and logging nothing.
        AppOpenAdManager(repo(adFree = true), analytics).showAppOpenAd(activity) { done++ }
        InterstitialAdManager(repo(adFree = true), analytics).showInterstitialAd(activity) { done++ }
        idle()
        assertEquals(2, done)
        assertTrue(logged.isEmpty() && MobileAds.loadedAds.isEmpty())
    }

    @Test
    fun interstitialDismissalCallbackRunsOnce() {
        val manager = InterstitialAdManager(repo(adFree = false), analytics)
        // Counts dismissal callbacks; a later dismissal must not rerun any of them.
        var dismissed = 0
        manager.showInterstitialAd(activity) { dismissed++ } // nothing loaded yet: not ready, goes on, loads
        idle()
        manager.showInterstitialAd(activity) { dismissed++ } // shown and dismissed
        manager.showInterstitialAd(activity) { dismissed++ } // the used ad is not shown again: goes on
        idle()
        // Calling r on the stored ad's callback after the three calls must not raise the count
        // past 3.
        manager.interstitialAd!!.callback!!.r() // a later dismissal
        assertEquals(3, dismissed)
        // The third call finds no fresh ad, logs not-ready again and still goes on.
        assertEquals(listOf("InterstitialAdWasntReady", "IInterstitialSuccess", "InterstitialAdWasntReady"), logged)
    }

    @Test
    fun rewardedManagerReloadsAfterDismissal() {
        // One load is started; idle lets it finish.
        RewardedAdManager(repo(adFree = false)).loadRewardedAd(activity)
        idle()
        (MobileAds.loadedAds.single() as a7.b_2).callback!!.r()
        idle()
        // Calling r on the loaded ad's callback started a second load.
        assertEquals(2, MobileAds.loadedAds.size)
    }

    @Test
    fun scarSignalsPerPlacementUnsupportedWithoutOneAndFailedGeneration() {
        // Keeps each generated query info by placement id; the asserts read it back with m.
        val storage = t3.e_2()
        val adapter = ScarSignalAdapter(storage)
        var result: proto.so0? = null
        // One interstitial placement, i1, and one rewarded, r1; result keeps the latest callback
        // value.
        adapter.getSCARSignals(activity, listOf("i1"), listOf("r1")) { result = it }
        idle()
        assertEquals(setOf("i1", "r1"), result!!.queries.keys)
        // Rewarded queries carry the rewarded: prefix.
        assertTrue(result!!.queries["r1"]!!.startsWith("rewarded:"))
        // The interstitial query is exactly what storage holds for i1.
        assertEquals(result!!.queries["i1"], (storage.m("i1") as z6.a_2).b())

        // The single-signal call has no placement id, so it fails with the unsupported message
        // below.
        adapter.getSCARSignal(activity, true) { result = it }
        idle()
        assertEquals("Operation not supported: GMA v1920 - SCAR signal retrieval required a placementId", result!!.error)

        // Every load fails with this error until setUp clears it.
        MobileAds.loadError = k6.j_2(0, "Internal error.", "test")
        adapter.getSCARSignals(activity, listOf("i2"), emptyList()) { result = it }
        idle()
        assertEquals("Internal error.", result!!.error)
        // A failed generation stores nothing for its placement.
        assertNull(storage.m("i2"))
    }

    @Test
    fun scarLoaderKeepsEachLoadedAdWithItsSignalAndReportsFailures() {
        val errors = mutableListOf<String>()
        // Each load failure reaches this handler, which records its message.
        val loader = ScarAdLoader { errors += it.message }
        // Signals come first, so adManager holds the i1 query info that the loaded interstitial is
        // compared with.
        loader.getSCARSignals(activity, listOf("i1"), listOf("r1")) {}
        idle()
        // The interstitial handler goes with placement i1 and the rewarded handler with r1.
        loader.b(activity, dc.c_2("i1", "unit-i"), ScarInterstitialAdHandler())
        loader.a(activity, dc.c_2("r1", "unit-r"), ScarRewardedAdHandler())
        idle()
        // Loaded results are read back from loader.b by placement id.
        val interstitial = loader.b["i1"] as mc.b_2
        assertEquals(loader.adManager.m("i1"), interstitial.queryInfo)
        // The interstitial was loaded for the ad unit given with its placement.
        assertEquals("unit-i", interstitial.ad!!.adUnitId)
        assertTrue((loader.b["r1"] as mc.d_2).ad != null)

        // From here on each load fails with the no-fill message.
        MobileAds.loadError = k6.j_2(3, "No fill.", "test")
        loader.b(activity, dc.c_2("i2", "unit-i"), ScarInterstitialAdHandler())
        idle()
        // The recorded text is the placement id, a colon, then the SDK's message.
        assertEquals(listOf("i2: No fill."), errors)
        // A failed load leaves nothing under its placement.
        assertNull(loader.b["i2"])
    }
}
