/*
 * Checks login and sign-up through the real screens, starting MainActivity and reaching the auth
 * graph the way the app does after its splash. Unlike the other screen tests, each test gets its
 * own ApiServer and activity in start and loses both in stop, so a test can stop the server
 * midway. Accounts needed beforehand are made over HTTP by signUpOnServer. The screens are then
 * filled through their bindings and clicked, and waitFor pumps the main looper until navigation,
 * settings or a toast show the outcome. screen() always gives the fragment currently shown in the
 * main host.
 */
package locate.finder.maps.uiparts.screens.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import app.signup.SignUpViewModel
import app.signup.signUp
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.runBlocking
import locate.finder.maps.data.model.api.SignUp
import locate.finder.maps.data.network.LocatorApi
import qe.LocatorRepository
import ui.navigation.Result
import java.time.Duration
import locate.finder.maps.R
import locate.finder.maps.server.ApiServer
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.signup.SignUpFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Login and sign-up through the screens, from the app's start, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthScreensTest {
    // The database singleton outlives this test's app in the JVM: the next test starts from a fresh install.
    @org.junit.After fun dropDatabase() { locate.finder.maps.data.persistance.LocatorDatabase.INSTANCE = null }

    /**
     * One per test, so a test may stop it to reach the connection-error path.
     */
    private lateinit var server: ApiServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller, which stop destroys at the end of each test.
     */
    private val activity get() = controller.get()

    @Before
    fun start() {
        server = ApiServer.start()
        // The host goes into locator.host before the activity is built.
        System.setProperty("locator.host", server.host)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The splash navigates first; the jump to auth waits until it has left.
        waitFor { activity.viewModel.navController.currentDestination?.id != R.id.splash }
        activity.viewModel.navController.navigate(R.id.action_global_to_auth)
        // The auth destination opens on the sign-up screen.
        waitFor { screen() is SignUpFragment }
    }

    /** The app goes with its test: a late answer or error toast of its screens would land in the next test. */
    @After
    fun stop() {
        // pause, stop and destroy run in lifecycle order before the server goes down.
        controller.pause().stop().destroy()
        server.stop()
    }

    @Test
    fun loginFromSignUpsLinkWrongPasswordThenHome() {
        // The account exists on the server before the login screen is used.
        signUpOnServer("ann", "ann@example.com")
        (screen() as SignUpFragment).binding.bntAuthSignin.performClick()
        // The sign-in link leads from sign-up to the login screen.
        waitFor { screen() is LoginFragment }
        val login = screen() as LoginFragment
        login.binding.etLoginUsername.setText("ann")
        login.binding.etLoginPassword.setText("wrong")
        login.binding.btnLoginContinue.performClick()
        // The server's error text is shown unchanged in a toast, and the screen stays on login.
        waitFor { ShadowToast.showedToast("Unable to log in with provided credentials.") }
        assertEquals(R.id.login, activity.viewModel.navController.currentDestination?.id)

        // Only the password changes; the username typed before stays.
        login.binding.etLoginPassword.setText("secret1")
        login.binding.btnLoginContinue.performClick()
        waitFor { activity.viewModel.navController.currentDestination?.id == R.id.home }
        val settings = activity.viewModel.repo.settings
        // A successful login stores the name and a non-empty token and marks the user logged in.
        assertTrue(settings.userLoggedIn && settings.userName == "ann" && settings.userToken.isNotEmpty())
        assertTrue(activity.viewModel.isLoggedIn)
    }

    @Test
    fun signUpWithNamesAndAvatarReachesHome() {
        val fragment = screen() as SignUpFragment
        val b = fragment.binding
        fill(b.nameInput to "bob", b.emailInput to "bob@example.com", b.passwordInput to "secret1")
        // First and last name fields stay hidden until this button reveals them.
        b.btnAuthNameBox.performClick()
        assertTrue(b.etAuthFirstName.isShown && b.etAuthLastName.isShown)
        fill(b.etAuthFirstName to "Bob", b.etAuthLastName to "Stone")

        val picked = Uri.parse("content://picker.test/picked/1")
        // A valid 2×2 PNG, not arbitrary bytes, is what the picked URI will return.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // A supplier, unlike a fixed stream, gives a fresh stream on each open, so the app can
        // read the image more than once.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        b.ivAuthProfile.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Delivers the picked URI as the picker's result.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))

        val out = System.out
        val printed = ByteArrayOutputStream()
        // Standard output is captured during sign-up to check that the password is never printed;
        // finally restores it even if waitFor fails.
        System.setOut(PrintStream(printed, true))
        try {
            b.btnAuthContinue.performClick()
            waitFor { activity.viewModel.navController.currentDestination?.id == R.id.home }
        } finally {
            System.setOut(out)
        }
        assertFalse(printed.toString().contains("secret1"))
        val settings = activity.viewModel.repo.settings
        assertEquals(listOf("bob", "Bob", "Stone"), listOf(settings.userName, settings.userFirstName, settings.userLastName))
        // The avatar itself is the failure message, so a mismatch shows the stored value; it must
        // be an uploaded file on this server.
        assertTrue(settings.avatar, settings.avatar.startsWith("http://${server.host}/media/avatars/"))
        assertTrue(activity.viewModel.isLoggedIn)
    }

    @Test
    fun signUpEmptyFieldsJoinedServerErrorsAndNoServer() {
        val b = (screen() as SignUpFragment).binding
        // The email is left empty, and the screen refuses locally, so the toast is there at once
        // without waiting.
        fill(b.nameInput to "ann", b.passwordInput to "secret1")
        b.btnAuthContinue.performClick()
        assertEquals(activity.getString(R.string.error_signup_fields_empty), ShadowToast.getTextOfLatestToast())

        signUpOnServer("ann", "ann@example.com")
        // Now the name is taken and the email is invalid, so the server answers with both errors.
        fill(b.emailInput to "not-an-email")
        b.btnAuthContinue.performClick()
        // Each server message ends with a newline, and all of them are joined into one toast.
        waitFor { ShadowToast.showedToast("A user with that username already exists.\nEnter a valid email address.\n") }
        assertEquals(R.id.auth, activity.viewModel.navController.currentDestination?.id)

        // With the server gone, the same click must end in the connection-error toast.
        server.stop()
        b.btnAuthContinue.performClick()
        waitFor { ShadowToast.showedToast(activity.getString(R.string.error_server_connection)) }

        // A failure that is neither I/O nor HTTP (an answer that can't be read) ends in the same error state.
        val vm = (screen() as SignUpFragment).viewModel
        // A LocatorApi whose every method throws a JSON reading error, so sign-up fails without
        // any I/O or HTTP error.
        val unreadable = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocatorApi::class.java)) { _, _, _ ->
            throw JsonDataException("Required value 'token' missing")
        } as LocatorApi
        // A new view model with the failing API, reusing the screen's settings and local data
        // source.
        val failing = SignUpViewModel(vm.settingsRepository, LocatorRepository(unreadable, vm.locatorRepository.localDataSource))
        runBlocking { failing.signUp(SignUp("cy", "cy@example.com", null, null, "secret1"), null) }
        // Runs whatever the failure posted to the main thread before authState is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Result.Loading, failing.authState.value)
    }

    /**
     * The primary navigation fragment of the main host is the screen of the current destination,
     * or null if none is shown.
     */
    private fun screen(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Sets each field's text in argument order.
     */
    private fun fill(vararg fields: Pair<EditText, String>) = fields.forEach { (field, text) -> field.setText(text) }

    private fun signUpOnServer(name: String, email: String) {
        val json = """{"username":"$name","email":"$email","password":"secret1"}"""
        // Posted without a media type; status 201 confirms that the account was created.
        OkHttpClient().newCall(Request.Builder().url("http://${server.host}/api/auth/sign-up/")
            .post(json.toRequestBody()).build()).execute().use { assertEquals(201, it.code) }
    }

    /**
     * Unlike the waits in the other screen tests, this one has a 10 s wall-clock limit, and its
     * failure message shows the current destination.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out at ${activity.viewModel.navController.currentDestination}" }
            // Sleeps 10 ms of real time, then lets the main looper run 100 ms of its clock.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
