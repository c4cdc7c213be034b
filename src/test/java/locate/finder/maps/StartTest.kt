/*
 * Checks the app's start. The splash routes a fresh install to onboarding, waits for the
 * isAppsflyerInited LiveData before leading on, and picks its action from the stored settings; a
 * lost network shows a snackbar until the network returns. Tests advance time with
 * AppLauncher.settle and ShadowLooper, and each test clears the database singleton afterwards.
 */
package locate.finder.maps

import android.net.ConnectivityManager
import android.net.Network
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import locate.finder.maps.uiparts.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import splash.SplashViewModel

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    // The database singleton outlives this test's app in the JVM: the next test starts from a fresh install.
    @org.junit.After fun dropDatabase() { locate.finder.maps.data.persistance.LocatorDatabase.INSTANCE = null }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun freshInstallGoesFromSplashToOnboarding() {
        val activity = start()
        AppLauncher.settle()
        // After about 4 s of looper time, a fresh install has passed the splash and reached
        // onboarding.
        assertEquals(R.id.onboarding, activity.destination())
    }

    @Test
    fun splashLeadsOnOnceWhenTheInitStateComesWhileItWaits() {
        val app = RuntimeEnvironment.getApplication() as LocateFinderApp
        // Idling first lets the work posted at app start run before the LiveData is reset.
        ShadowLooper.idleMainLooper()
        // The attribution answer is not in yet when the direction comes: the flag is unset again.
        val live = LiveData::class.java
        // NOT_SET in mData and -1 in mVersion are LiveData's never-set state, so the activity
        // starts with no value to read.
        val unset = live.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        live.getDeclaredField("mData").apply { isAccessible = true }.set(app.viewmodel.isAppsflyerInited, unset)
        live.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(app.viewmodel.isAppsflyerInited, -1)
        val activity = start()
        val arrivals = mutableListOf<Int>()
        // Registering after start calls back at once with the current destination, which is why
        // splash heads the list.
        activity.viewModel.navController.addOnDestinationChangedListener { _, destination, _ -> arrivals += destination.id }
        app.viewmodel.isAppsflyerInited.value = true
        AppLauncher.settle()
        // Onboarding appears once: the late true leads on, and nothing navigates a second time.
        assertEquals(listOf(R.id.splash, R.id.onboarding), arrivals)
    }

    @Test
    fun splashDirectionFollowsTheStoredSettings() {
        val app = RuntimeEnvironment.getApplication() as LocateFinderApp
        val repo = app.viewmodel.repo
        fun direction(onboarded: Boolean, loggedIn: Boolean): Int? {
            // updateSettings runs to completion before a new SplashViewModel reads the settings.
            runBlocking { repo.settings.onBoardingPassed = onboarded; repo.settings.userLoggedIn = loggedIn; repo.updateSettings() }
            val splash = SplashViewModel(repo, app.viewmodel.appOpenAdManager)
            splash.loadDirection()
            // Idling lets the posted navigation value land before it is read.
            ShadowLooper.idleMainLooper()
            return splash.navigation.value?.actionId
        }
        // Not being onboarded wins even when logged in; onboarded alone goes to auth, and both go
        // home.
        assertEquals(R.id.action_global_to_onboarding, direction(onboarded = false, loggedIn = true))
        assertEquals(R.id.action_global_to_auth, direction(onboarded = true, loggedIn = false))
        assertEquals(R.id.action_global_to_home, direction(onboarded = true, loggedIn = true))
    }

    @Test
    fun lostNetworkShowsASnackbarUntilItComesBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1) as Network
        // The callback is called directly, with a shadow network of id 1.
        activity.viewModel.networkCallback.onLost(network)
        // 1.1 s of looper time lets the callback's posted or delayed UI work run.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS)
        val text = activity.getString(R.string.error_no_internet)
        fun shown() = activity.window.decorView.findViewsWithText(text).firstOrNull()
        // The snackbar is found by its text anywhere under the decor view.
        assertEquals(text, (shown() as TextView).text.toString())
        activity.viewModel.networkCallback.onAvailable(network)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // After onAvailable and another second of looper time, no view shows that text.
        assertNull(shown())
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        assertTrue(activity.viewModel.networkCallback in connectivity.networkCallbacks)
        // The callback stays registered while the activity lives and is removed by the time the
        // activity is destroyed.
        controller.pause().stop().destroy()
        assertFalse(activity.viewModel.networkCallback in connectivity.networkCallbacks)
    }
}

/**
 * Collects into a fresh list every view that matches, using the platform's search by text content.
 */
private fun android.view.View.findViewsWithText(text: String) =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }
