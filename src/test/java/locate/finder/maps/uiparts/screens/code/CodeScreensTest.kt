/*
 * Runs the code sharing and code adding screens against a live ApiServer. Each test gets its own
 * server, whose host goes into locator.host before the activity starts. @Before signs up a user
 * over HTTP, stores the returned auth in the app's repository and launches MainActivity logged in,
 * while @After stops the server and clears the database singleton. Results are checked both on
 * screen and by calling the API as a second user.
 */
package locate.finder.maps.uiparts.screens.code

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import locate.finder.maps.LocateFinderApp
import locate.finder.maps.R
import locate.finder.maps.data.model.api.AuthResponse
import locate.finder.maps.server.ApiServer
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.code.adding.CodeAddingFragment
import locate.finder.maps.uiparts.screens.code.sharing.CodeSharingFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CodeScreensTest {
    // The database singleton outlives this test's app in the JVM: the next test starts from a fresh install.
    @org.junit.After fun dropDatabase() { locate.finder.maps.data.persistance.LocatorDatabase.INSTANCE = null }

    private val server = ApiServer.start().also { System.setProperty("locator.host", it.host) }
    private val auth = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(AuthResponse::class.java)
    private lateinit var me: AuthResponse
    private lateinit var activity: MainActivity

    @Before
    fun logIn() {
        me = auth.fromJson(signUp("ann"))!!
        // authorize suspends, hence runBlocking; it must finish before the activity starts so that
        // the app opens logged in.
        runBlocking { (RuntimeEnvironment.getApplication() as LocateFinderApp).viewmodel.repo.authorize(me) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, body: String?, token: String?): String {
        // A null body gives a bodyless request, which GET needs. The Token header is sent only
        // when there is a token, and the body text is returned whatever the status.
        val request = Request.Builder().url("http://${server.host}/api/$path")
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Token $it") }
        return OkHttpClient().newCall(request.build()).execute().body!!.string()
    }

    /**
     * The name goes into the JSON unescaped, so it must be a name that needs no escaping.
     */
    private fun signUp(name: String) =
        call("POST", "auth/sign-up/", """{"username":"$name","email":"$name@example.com","password":"pw"}""", null)

    private fun waitFor(condition: () -> Boolean) {
        // Makes up to 300 tries with 20 ms sleeps, about 6 s in all, idling the main looper before
        // each check.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun <T : Fragment> open(action: Int): T {
        activity.viewModel.navController.navigate(action)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast is unchecked: a wrong T fails with ClassCastException where the caller uses the
        // result.
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!
            .childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun sharingShowsTheCreatedCodeAndSharesIt() {
        val fragment = open<CodeSharingFragment>(R.id.action_global_to_code_sharing)
        // The code arrives from the server after the screen opens.
        waitFor { fragment.binding.tvYourTrackerCode.text.isNotEmpty() }
        val code = fragment.binding.tvYourTrackerCode.text.toString()
        // The code is the user's own: another user confirming it pairs with this user.
        val bob = auth.fromJson(signUp("bob"))!!
        assertTrue(call("PUT", "trackers/confirm/", """{"code":"$code","share_back":false}""", bob.token)
            .contains("\"username\":\"ann\""))

        fragment.binding.btnShareMyCode.performClick()
        // The share button starts a chooser whose EXTRA_INTENT is the ACTION_SEND that carries the
        // code.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun addingAValidCodeConfirmsThePairing() {
        val bob = auth.fromJson(signUp("bob"))!!
        // The second user enables sharing, and that user's code is cut from the reply by the
        // regex's first group of word characters.
        val code = Regex("\"code\":\"(\\w+)\"").find(call("POST", "trackers/share/", """{"enabled":true}""", bob.token))!!
            .groupValues[1]
        val fragment = open<CodeAddingFragment>(R.id.action_global_to_code_adding)
        fragment.binding.etCodeEnter.setText(code)
        fragment.binding.btnCodeAddNewMember.performClick()

        // Leaving code_adding shows that the pairing finished; the toast and the first user's
        // shared list then confirm it.
        waitFor { activity.viewModel.navController.currentDestination?.id != R.id.code_adding }
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.message_member_was_added)))
        assertTrue(call("GET", "trackers/shared/", null, me.token).contains("\"username\":\"bob\""))
    }

    @Test
    fun addingRejectsAnEmptyFieldAndAWrongCode() {
        val fragment = open<CodeAddingFragment>(R.id.action_global_to_code_adding)
        // An empty field is rejected with a toast before any waiting is needed.
        fragment.binding.btnCodeAddNewMember.performClick()
        assertEquals(activity.getString(R.string.error_fields_empty), ShadowToast.getTextOfLatestToast())

        fragment.binding.etCodeEnter.setText("WRONG1")
        // The keyboard's done action submits just like the button. The server's message and
        // not_found are both toasted, and the screen stays where it is.
        fragment.binding.etCodeEnter.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { ShadowToast.showedToast("No tracker has this code.") }
        assertTrue(ShadowToast.showedToast("not_found"))
        assertEquals(R.id.code_adding, activity.viewModel.navController.currentDestination?.id)
    }
}
