package ads

import analytics.bridge.AnalyticsTracker
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.marker.Settings
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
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
        MobileAds.loadError = null
        MobileAds.loadedAds.clear()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The repository over an in-memory DAO that holds one stored Settings.
    private fun repo(adFree: Boolean): SettingsRepository {
        val settings = Settings(userHasSubscription = adFree)
        val ctor = SettingsRepository::class.java.constructors.single()
        val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ctor.parameterTypes[0])) { _, m, _ ->
            if (m.name == "getSettings") settings else Unit
        }
        return ctor.newInstance(dao) as SettingsRepository
    }

    @Test
    fun appOpenAdShowsOnceAndCompletes() {
        val manager = AppOpenAdManager(repo(adFree = false), analytics)
        var done = 0
        manager.showAppOpenAd(activity) { done++ } // nothing loaded yet: not ready, completes, loads
        idle()
        manager.showAppOpenAd(activity) { done++ } // shown and dismissed, then reloaded
        idle()
        manager.showAppOpenAd(activity) { done++ } // never shown twice, but completes
        assertEquals(3, done)
        assertEquals(listOf("app open wasn’t ready", "show_openads"), logged)
        assertEquals(2, MobileAds.loadedAds.size)
    }

    @Test
    fun adFreeCompletesAtOnceWithoutShowing() {
        var done = 0
        AppOpenAdManager(repo(adFree = true), analytics).showAppOpenAd(activity) { done++ }
        InterstitialAdManager(repo(adFree = true), analytics).showInterstitialAd(activity) { done++ }
        idle()
        assertEquals(2, done)
        assertTrue(logged.isEmpty() && MobileAds.loadedAds.isEmpty())
    }

    @Test
    fun interstitialDismissalCallbackRunsOnce() {
        val manager = InterstitialAdManager(repo(adFree = false), analytics)
        var dismissed = 0
        manager.showInterstitialAd(activity, null) // nothing loaded yet: not ready, loads
        idle()
        manager.showInterstitialAd(activity) { dismissed++ }
        idle()
        manager.interstitialAd!!.fullScreenContentCallback!!.onAdDismissedFullScreenContent() // a later dismissal
        assertEquals(1, dismissed)
        assertEquals(listOf("InterstitialAdWasntReady", "IInterstitialSuccess"), logged)
    }

    @Test
    fun rewardedManagerReloadsAfterDismissal() {
        RewardedAdManager(repo(adFree = false)).loadRewardedAd(activity)
        idle()
        (MobileAds.loadedAds.single() as RewardedAd).fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        idle()
        assertEquals(2, MobileAds.loadedAds.size)
    }
}
