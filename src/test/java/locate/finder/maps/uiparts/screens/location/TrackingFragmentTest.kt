/*
 * Exercises the map tab against an in-process ApiServer: accounts are made over HTTP, sharing is
 * set up through the trackers endpoints, and positions travel over websockets at
 * /ws/tracker/<id>/. A test usually calls signUp for each person, pair to link them and push the
 * member's first position, then startMap to log in, open the app and reach the TrackingFragment.
 * From there it feeds GPS positions through the shadow LocationManager, socket messages through
 * the returned Socket, and clicks, then waits with settle for the app's threads and looper to
 * catch up. One test drives MemberAdapter alone, with no activity.
 */
package locate.finder.maps.uiparts.screens.location

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.tracking2.MemberAdapter
import locate.finder.maps.data.model.api.ShareTrackerPrivate
import locate.finder.maps.data.model.api.ShareTrackerPublic
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.app.AlertDialog
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import locate.finder.maps.LocateFinderApp
import locate.finder.maps.R
import locate.finder.maps.data.model.api.AuthResponse
import locate.finder.maps.data.model.api.User
import locate.finder.maps.data.notifications.RemoveNotificationService
import locate.finder.maps.server.ApiServer
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.container.HomeFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.gms.maps.model.CameraPosition
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The server is shared by all tests of the class, so every test signs up usernames of its own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackingFragmentTest {
    // The database singleton outlives this test's app in the JVM: the next test starts from a fresh install.
    @org.junit.After fun dropDatabase() { locate.finder.maps.data.persistance.LocatorDatabase.INSTANCE = null }

    /**
     * A signed-up account: the token for Authorization headers and the User as the app would
     * receive it.
     */
    private class Account(val token: String, val user: User)

    /**
     * A test-side websocket on one tracker's channel; it sends positions as that tracker and
     * records what the server relays there.
     */
    private class Socket(trackerId: Int) : WebSocketClient(URI("ws://${server.host}/ws/tracker/$trackerId/")) {
        /**
         * Written on the client's own thread by onMessage and read on the test thread, hence a
         * copy-on-write list. It is declared above init, so it exists before the connection can
         * deliver anything.
         */
        val messages = CopyOnWriteArrayList<String>()
        override fun onOpen(handshake: ServerHandshake?) {}
        override fun onMessage(message: String) { messages += message }
        override fun onClose(code: Int, reason: String?, remote: Boolean) {}
        override fun onError(ex: Exception?) {}
        /**
         * Blocks the constructor for up to 5 s until the handshake completes, so a send right
         * after construction goes out on an open socket.
         */
        init { connectBlocking(5, TimeUnit.SECONDS) }
    }

    /**
     * Fetched anew on each use, since Robolectric gives every test a new application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LocateFinderApp
    /**
     * Shadow of the system LocationManager: tests toggle the GPS provider and inject positions
     * through it.
     */
    private val gps get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    /**
     * Shadow of the NotificationManager, used to see what the app has posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Suppress("UNCHECKED_CAST")
    private fun api(method: String, path: String, token: String?, json: String?): Map<String, Any?> {
        val request = Request.Builder().url("http://${server.host}/api/$path")
            .method(method, json?.toRequestBody("application/json".toMediaType()))
        // The header takes the form Token <key>; with a null token the call goes out without one.
        token?.let { request.header("Authorization", "Token $it") }
        // use closes the response once the body has been read.
        return OkHttpClient().newCall(request.build()).execute().use {
            Moshi.Builder().build().adapter(Map::class.java).fromJson(it.body!!.string()) as Map<String, Any?>
        }
    }

    private fun signUp(name: String): Account {
        // The username also forms the email, so it must not be taken by any other test of the
        // class.
        val body = api("POST", "auth/sign-up/", null,
            """{"username":"$name","email":"$name@example.com","password":"pw","first_name":"F","last_name":"L"}""")
        val user = body["user"] as Map<*, *>
        // Builds the User the app would hold from the answer's id and tracker_id, with the same
        // first and last names that were sent.
        return Account(body["token"] as String,
            User((user["id"] as Double).toInt(), name, "F", "L", "$name@example.com", null, (user["tracker_id"] as Double).toInt()))
    }

    /** [member] shares a tracker with [me] (and [me] shares back); the member's last position is [lat], [lng]. */
    private fun pair(me: Account, member: Account, lat: Double, lng: Double): Socket {
        // The member opens an enabled share and gets a code; confirming it as me with share_back
        // true makes the sharing mutual.
        val code = api("POST", "trackers/share/", member.token, """{"enabled":true}""")["code"]
        api("PUT", "trackers/confirm/", me.token, """{"code":"$code","share_back":true}""")
        // A socket on the member's tracker pushes the first position, and the 200 ms pause gives
        // the server time to take it before the app loads trackers. The socket stays open so the
        // test can move the member later.
        return Socket(member.user.trackerId).also { it.send("""{"lat":$lat,"lng":$lng}"""); Thread.sleep(200) }
    }

    /** Logs [me] in with the stored position, starts the app and waits for the map tab. */
    private fun startMap(me: Account, grant: Boolean = true): TrackingFragment {
        val repo = app.viewmodel.repo
        runBlocking {
            // authorize stores the token and user; the flags and position below go into the same
            // settings, and updateSettings persists them all before the activity starts.
            repo.authorize(AuthResponse(me.token, me.user))
            repo.settings.onBoardingPassed = true
            // The stored last position: before any GPS reading, the own marker is expected at
            // 52.5, 13.4.
            repo.settings.lastLatitude = 52.5
            repo.settings.lastLongitude = 13.4
            repo.updateSettings()
        }
        // With grant false the location permission stays ungranted, so the fragment has to ask for
        // it.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // GPS starts enabled, so the provider-off path runs only when a test turns it off.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The splash sends a user without a subscription to onboarding; the map is home's first tab.
        val nav = (controller.get().supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment).navController
        // The splash makes its own navigation first; the jump to home comes only after it has
        // left.
        settle { nav.currentDestination?.id != R.id.splash }
        nav.navigate(R.id.action_global_to_home)
        var fragment: TrackingFragment? = null
        // The fragment is searched anew in every round, since it exists only once home's map tab
        // is built, and done also needs its view.
        settle { fragment = controller.get().supportFragmentManager.tracking(); fragment?.view != null }
        return fragment!!
    }

    /**
     * Depth-first through nested fragment managers, because the fragment sits inside home's tab
     * host and not directly in the activity.
     */
    private fun FragmentManager.tracking(): TrackingFragment? =
        fragments.firstNotNullOfOrNull { it as? TrackingFragment ?: it.childFragmentManager.tracking() }

    /**
     * Idles the main looper for 100 ms of its clock before each check, then sleeps 20 ms of real
     * time so socket and HTTP threads can deliver; after 300 rounds it fails.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun row(fragment: TrackingFragment, name: String): View? {
        // Only rows currently laid out are children of the RecyclerView, so a name not yet bound
        // gives null.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvListMembers)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.itemMemberName).text == name }
    }

    @Test
    fun mapShowsMarkersFollowsBothSocketsTogglesSharingAndSavesTheView() {
        val me = signUp("anna")
        val member = signUp("ben")
        val memberSocket = pair(me, member, 48.1, 11.5)
        val fragment = startMap(me)
        fun click(id: Int) = fragment.requireView().findViewById<View>(id).performClick()
        val vm = fragment.viewModel
        // Both the own tracking socket and the single member's socket must be open before markers
        // and messages are checked.
        settle { vm.activeTracking?.socket?.isOpen == true && vm.trackers.singleOrNull()?.socket?.isOpen == true }
        // With no GPS reading yet, the own marker sits at the position stored by startMap.
        assertEquals(LatLng(52.5, 13.4), vm.activeTracking!!.marker.position)
        // Markers are titled with usernames; the member's marker sits where pair put it.
        val memberMarker = vm.googleMap.markers.single { it.title == "ben" }
        assertEquals(LatLng(48.1, 11.5), memberMarker.position)
        click(R.id.btnListMembers)
        // The list fills asynchronously after it opens, so the row is awaited.
        settle { row(fragment, "ben") != null }

        memberSocket.send("""{"lat":48.2,"lng":11.6}""")
        // The marker reference held above is polled, so the same marker object must move rather
        // than a new one appear.
        settle { memberMarker.position == LatLng(48.2, 11.6) }

        // A second client on my own tracker, opened before the GPS reading so it receives what the
        // app sends.
        val ownSocket = Socket(me.user.trackerId)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.6; longitude = 13.5 })
        settle { ownSocket.messages.isNotEmpty() }
        assertEquals(LatLng(52.6, 13.5), vm.activeTracking!!.marker.position)
        // The relayed JSON is parsed as a map, where lat arrives as the Double 52.6.
        assertEquals(52.6, (Moshi.Builder().build().adapter(Map::class.java).fromJson(ownSocket.messages[0])!!["lat"]))

        row(fragment, "ben")!!.findViewById<SwitchCompat>(R.id.itemMemberSwitchShow).performClick()
        // The switch is checked on the server: the first of my trackers must turn to enabled
        // false.
        settle { ((api("GET", "trackers/my/", me.token, null)["results"] as List<*>)[0] as Map<*, *>)["enabled"] == false }
        // Tapping the row focuses that member: the header shows the name and the camera centers on
        // the member's last position.
        row(fragment, "ben")!!.performClick()
        assertEquals("ben", fragment.requireView().findViewById<TextView>(R.id.tvMembersHeader).text)
        assertEquals(LatLng(48.2, 11.6), vm.googleMap.cameraPosition.target)

        click(R.id.btnZoomAdd)
        // The zoom buttons move the camera at once, with no wait needed.
        assertEquals(18f, vm.googleMap.cameraPosition.zoom)
        click(R.id.btnZoomRemove)
        click(R.id.btnMyLocation)
        // The whole CameraPosition is compared, so besides target and zoom, tilt and bearing must
        // also be 0 after recentering on the own position.
        assertEquals(CameraPosition(LatLng(52.6, 13.5), 17f, 0f, 0f), vm.googleMap.cameraPosition)

        // Adding a member without a subscription but with a sharer leads to the subscription; leaving saves the view.
        val own = vm.activeTracking!!.socket
        // The own socket was taken before this click, so its closing can still be checked once the
        // fragment leaves the map.
        click(R.id.btnAddNewMember)
        ShadowLooper.idleMainLooper()
        // The code dialog's add button is pressed without entering a code; it leads on to the
        // subscription screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_code_add).performClick()
        val nav = (fragment.requireActivity() as MainActivity).viewModel.navController
        // Leaving the map stores the last own position, so both the destination and the saved
        // latitude of 52.6 are awaited.
        settle { nav.currentDestination?.id == R.id.subscription && app.viewmodel.repo.settings.lastLatitude == 52.6 }
        // The saved zoom is the 17 left by the last camera move.
        assertEquals(17f, app.viewmodel.repo.settings.cameraZoom)
        // Leaving closes every socket, own and members', and clears the map's markers.
        settle { own.isClosed && vm.trackers.all { it.socket.isClosed } && vm.googleMap.markers.isEmpty() }
    }

    @Test
    fun backOnTheMapTabEachPersonHasOneMarkerThatFollowsTheSocket() {
        val me = signUp("hana")
        val memberSocket = pair(me, signUp("ivo"), 48.1, 11.5)
        val fragment = startMap(me)
        val vm = fragment.viewModel
        settle { vm.activeTracking?.socket?.isOpen == true && vm.trackers.singleOrNull()?.socket?.isOpen == true }
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.6; longitude = 13.5 })
        // TrackingFragment sits in a tab NavHostFragment whose parent is HomeFragment, hence the
        // two parent steps.
        val home = fragment.requireParentFragment().requireParentFragment() as HomeFragment
        // Two round trips through the settings tab: each drops the map's view and rebuilds it on
        // the same fragment, which must reopen both sockets.
        repeat(2) {
            home.binding.mainBottomNav.selectedItemId = R.id.menu_main_setting
            settle { fragment.view == null }
            home.binding.mainBottomNav.selectedItemId = R.id.menu_main_map
            settle { fragment.view != null && vm.activeTracking?.socket?.isOpen == true && vm.trackers.singleOrNull()?.socket?.isOpen == true }
        }
        // After the returns exactly two markers remain, one per person, not one per rebuilt view.
        settle { vm.googleMap.markers.size == 2 }
        // The own marker holds the GPS position sent before the round trips.
        assertEquals(LatLng(52.6, 13.5), vm.googleMap.markers.single { it.title == "hana" }.position)
        memberSocket.send("""{"lat":48.3,"lng":11.7}""")
        // A new member position must move that member's single marker, so the socket opened last
        // feeds the marker that is shown.
        settle { vm.googleMap.markers.single { it.title == "ivo" }.position == LatLng(48.3, 11.7) }
    }

    @Test
    fun aRecycledMemberRowSendsNoChangeAndKeepsNothingOfTheLastMember() {
        val changes = mutableListOf<Int>()
        // The first callback records the positions of switch changes; the second is not used here.
        val adapter = MemberAdapter({ position, _ -> changes += position }, {})
        fun member(id: Int, name: String, confirmed: Boolean) =
            ShareTrackerPublic(id, confirmed, id, User(id, name, "F", "L", "", null, id), null, true)
        adapter.publicTrackers = listOf(member(1, "jan", true), member(2, "kim", true), member(3, "lou", false))
        // Only the first member has a private tracker, so its switch binds on and the second
        // member's binds off.
        adapter.privateTrackers = listOf(ShareTrackerPrivate(1, 1, null, true, adapter.publicTrackers[0].user, true))
        // One holder is reused for every position, as RecyclerView recycles a row.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1) // the switch goes off while binding: no change is sent
        assertTrue(changes.isEmpty())
        // The holder shows a member again before it becomes the unconfirmed row, so the blank row
        // must not keep that member's state.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 2) // unconfirmed: a blank row
        assertEquals("", holder.binding.itemMemberName.text.toString())
        assertFalse(holder.binding.itemMemberSwitchShow.isChecked)
        // A click on the blank row's switch must not report a change for the member it showed
        // before.
        holder.binding.itemMemberSwitchShow.performClick()
        assertTrue(changes.isEmpty())
    }

    @Test
    fun withoutSubscriptionOnlyTheFirstTrackerIsShown() {
        // No purchase is made in this class, so the user has no subscription.
        val me = signUp("carl")
        pair(me, signUp("dora"), 1.0, 2.0)
        pair(me, signUp("emil"), 3.0, 4.0)
        val vm = startMap(me).viewModel
        // Waits until the sharers are loaded and trackers are built.
        settle { vm.publicSharers.value != null && vm.trackers.isNotEmpty() }
        assertEquals(1, vm.publicSharers.value!!.size)
        // The own marker is left out; the remaining titles must be only the member paired first.
        assertEquals(listOf("dora"), vm.googleMap.markers.mapNotNull { it.title }.filter { it != "carl" })
    }

    @Test
    fun gpsOffShowsTheNotificationGpsOnAndTaskRemovalCancelIt() {
        val fragment = startMap(signUp("fred"))
        val snackbar = ArrayList<View>()
        // findViewsWithText appends to the list, so it is cleared before each search for the
        // error_gps_disabled text in the fragment's view.
        fun snackbarShown() = snackbar.apply { clear(); fragment.requireView().findViewsWithText(
            this, fragment.getString(R.string.error_gps_disabled), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        // Opening the map started RemoveNotificationService, the first service the app started.
        assertEquals(RemoveNotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Notification id 0 with no tag is the one followed here; none exists while GPS is on.
        assertNull(notifications.getNotification(null, 0))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // The broadcast is sent by hand after each provider change, so a receiver registered for
        // PROVIDERS_CHANGED_ACTION sees it.
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        // GPS off: both the notification and the snackbar must appear.
        settle { notifications.getNotification(null, 0) != null && snackbarShown() }
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        // GPS on again: both must go away.
        settle { notifications.getNotification(null, 0) == null && !snackbarShown() }

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        settle { notifications.getNotification(null, 0) != null }
        // A fresh service instance: onTaskRemoved alone cancels the notification, with no looper
        // idle before the check.
        Robolectric.buildService(RemoveNotificationService::class.java).create().get().onTaskRemoved(null)
        assertNull(notifications.getNotification(null, 0))
    }

    @Test
    fun aRefusedLocationPermissionOffersTheAppSettings() {
        val fragment = startMap(signUp("gina"), grant = false)
        // The permission request made on start without a grant is read from the shadow activity.
        val request = shadowOf(fragment.requireActivity()).lastRequestedPermission
        // Answers it with every requested permission denied.
        fragment.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Idling runs what the refusal queued, so the dialog is up before it is fetched.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The settings page is opened for this package through a package: URI.
        assertEquals("package:" + app.packageName, intent.dataString)
    }

    /**
     * One server for the class, started before the first test; its host goes into locator.host
     * before any activity is built.
     */
    companion object {
        lateinit var server: ApiServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = ApiServer.start()
            System.setProperty("locator.host", server.host)
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
