/*
 * Drives the real MainActivity under Robolectric against an in-process ApiServer to check home's
 * bottom-navigation tabs, back handling, logout, avatar upload, profile API calls and the settings
 * screen's outbound links. Each test goes through startHome, which creates an account over HTTP,
 * writes the login into the app's settings, records a purchase and only then builds the activity.
 * openSettings then selects the settings tab and returns its fragment. Asynchronous work is
 * awaited with waitFor, which pumps the main looper and sleeps briefly so network threads can
 * answer. The server is shared by the class, so every test signs up a different name.
 */
package locate.finder.maps.uiparts.screens.container

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import locate.finder.maps.LocateFinderApp
import locate.finder.maps.R
import locate.finder.maps.server.ApiServer
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.settings.SettingsFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.time.Duration

/** Home's tabs and the settings screen, through the app's own start as a logged-in subscriber. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeSettingsTest {
    // The database singleton outlives this test's app in the JVM: the next test starts from a fresh install.
    @org.junit.After fun dropDatabase() { locate.finder.maps.data.persistance.LocatorDatabase.INSTANCE = null }

    /**
     * One server serves every test of the class: it starts before the first test, and its host
     * goes into the system property locator.host before any activity is built.
     */
    companion object {
        lateinit var server: ApiServer

        @BeforeClass @JvmStatic fun startServer() {
            server = ApiServer.start()
            System.setProperty("locator.host", server.host)
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /**
     * Read on each use rather than stored, since Robolectric creates a new application for every
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LocateFinderApp
    /**
     * Set by startHome; the back-press and intent assertions read it, so those tests must call
     * startHome first.
     */
    private lateinit var activity: MainActivity

    /**
     * Runs after every test, pairing with the addPurchase call in startHome.
     */
    @After fun reset() = BillingClient.reset()

    /**
     * Polls done up to 300 times; each round advances the main looper by 50 ms of its clock, then
     * sleeps 10 ms of real time so OkHttp and server threads can finish. The check comes first, so
     * a condition that is already true returns without pumping; the final error names what was
     * awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        throw AssertionError("timed out waiting for $what")
    }

    /** Signs [name] up on the stand-in server, stores the login as the app's login does, and starts the app. */
    private fun startHome(name: String): HomeFragment {
        // The name goes into both username and email, so each test's name must be unused on the
        // shared server.
        val body = """{"username":"$name","email":"$name@example.com","password":"secret1"}"""
        // A blocking call on the test thread, so startHome goes on only after the server has
        // answered.
        val answer = OkHttpClient().newCall(Request.Builder().url("http://${server.host}/api/auth/sign-up/")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        val user = JSONObject(answer).getJSONObject("user")
        // The fields are set one by one and then persisted by updateSettings, all before the
        // activity exists, so its start already sees a logged-in user.
        app.viewmodel.repo.settings.apply {
            userLoggedIn = true; userName = name; userToken = JSONObject(answer).getString("token")
            userId = user.getInt("id"); userTrackerId = user.getInt("tracker_id")
        }
        runBlocking { app.viewmodel.repo.updateSettings() }
        // Registered before the activity is built, so the billing state read at start already
        // holds it.
        BillingClient.addPurchase("locator_weekly", "subs")
        // setup() runs the activity through create, start and resume; the splash's navigation
        // still needs the looper, hence the wait for home.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("home") { activity.viewModel.navController.currentDestination?.id == R.id.home }
        // HomeFragment is a child of the main NavHostFragment, so it is found in that host's child
        // manager rather than the activity's.
        return activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!
            .childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    /**
     * Tab hosts are tagged bottomNavigation#<index>, and index 1 is the settings tab. Returns null
     * while the host is absent or still empty.
     */
    private fun HomeFragment.tabFragment(index: Int): Fragment? =
        (childFragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment?)
            ?.childFragmentManager?.fragments?.firstOrNull()

    private fun openSettings(home: HomeFragment): SettingsFragment {
        home.binding.mainBottomNav.selectedItemId = R.id.menu_main_setting
        // Waits for the view and not just the fragment, so the bindings read next are inflated.
        waitFor("settings tab") { home.tabFragment(1)?.view != null }
        return home.tabFragment(1) as SettingsFragment
    }

    @Test fun loggedInStartShowsMapTabThenSettingsWithNickname() {
        val home = startHome("trinity")
        assertEquals(R.id.menu_main_map, home.binding.mainBottomNav.selectedItemId)
        assertEquals(R.id.tracking, home.currentNavController.currentDestination?.id)
        val settings = openSettings(home)
        assertEquals("trinity", settings.binding.tvProfileNickname.text.toString())
        // currentNavController follows the selected tab, so it now reports the settings
        // destination.
        assertEquals(R.id.settings, home.currentNavController.currentDestination?.id)
    }

    @Test fun tabSwitchingAndBack() {
        val home = startHome("morpheus")
        openSettings(home)
        home.binding.mainBottomNav.selectedItemId = R.id.menu_main_map
        shadowOf(Looper.getMainLooper()).idle()
        // The settings host is detached, not removed, when the map tab is chosen again, so it
        // stays in the manager.
        assertTrue(home.childFragmentManager.findFragmentByTag("bottomNavigation#1")!!.isDetached)
        assertEquals(R.id.tracking, home.currentNavController.currentDestination?.id)
        // A destination pushed inside the map tab; the first back must pop it rather than leave
        // the app.
        home.currentNavController.navigate(R.id.pair_link)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tracking, home.currentNavController.currentDestination?.id)
        assertFalse(activity.isFinishing)
        // On the tab's start destination nothing is left to pop, so this back finishes the
        // activity; isFinishing is already true without idling the looper.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test fun logoutClearsTheLoginAndReachesAuth() {
        val settings = openSettings(startHome("cypher"))
        settings.binding.btnProfileLogout.performClick()
        waitFor("auth") { activity.viewModel.navController.currentDestination?.id == R.id.auth }
        // Beyond the screen change, the login itself must be cleared: userLoggedIn false and the
        // stored token the empty string.
        waitFor("logout") { !app.viewmodel.repo.settings.userLoggedIn }
        assertEquals("", app.viewmodel.repo.settings.userToken)
    }

    @Test fun avatarChangeUploadsAndStoresTheUrl() {
        val settings = openSettings(startHome("switch"))
        // The tap starts a content picker for a result instead of uploading right away.
        settings.binding.ivProfileAvatar.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val image = Uri.parse("content://media/picked/1")
        // Any bytes serve: the shadow resolver hands these three to the app when it opens this
        // URI.
        shadowOf(activity.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        // Awaits the URL the server returns for the upload, then checks that it is absolute on
        // this server's host.
        waitFor("avatar stored") { app.viewmodel.repo.settings.avatar.contains("/media/avatars/") }
        assertTrue(app.viewmodel.repo.settings.avatar.startsWith("http://${server.host}/"))
        // The profile calls of the app's API client reach the server.
        val api = settings.viewModel.locatorRepository.api
        runBlocking {
            assertEquals(app.viewmodel.repo.settings.avatar, api.getAvatar().avatar)
            api.updateUser(api.getProfile().copy(firstName = "Neo"))
            // The profile is read again after updateUser, so it already holds the new first name
            // and this partial update changes only lastName; both must then be stored.
            api.partialUpdateUser(api.getProfile().copy(lastName = "Anderson"))
            assertEquals(listOf("Neo", "Anderson"), api.getProfile().let { listOf(it.firstName, it.lastName) })
        }
    }

    @Test fun eachLinkSendsItsIntent() {
        val settings = openSettings(startHome("apoc"))
        // Clicks a button and takes the next started activity's intent from the queue, so each
        // click must start exactly one activity for the checks to line up.
        val sent = { button: android.view.View -> button.performClick(); shadowOf(activity).nextStartedActivity }
        with(sent(settings.binding.btnSettingsPrivacyPolicy)) {
            // Link targets come from string resources, so the expected values are read the same
            // way.
            assertEquals(Intent.ACTION_VIEW, action); assertEquals(app.getString(R.string.privacy_link), dataString)
        }
        with(sent(settings.binding.btnSettingsTerms)) {
            assertEquals(Intent.ACTION_VIEW, action); assertEquals(app.getString(R.string.terms_link), dataString)
        }
        with(sent(settings.binding.btnSettingsSupport)) {
            // Support uses ACTION_SENDTO with the support_mail resource as its data rather than a
            // web link.
            assertEquals(Intent.ACTION_SENDTO, action); assertEquals(app.getString(R.string.support_mail), dataString)
        }
    }
}
