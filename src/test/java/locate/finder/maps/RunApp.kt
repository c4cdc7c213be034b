/*
 * Starts the app under Robolectric with native graphics and a fixed screen, prints the current
 * destination and every visible text, and saves a PNG of the window. With the app.scenario
 * property set to account, it also signs up, logs in and opens the settings tab, waiting on
 * navigation state between steps. RunApp.main starts an ApiServer, publishes its host as
 * locator.host before the app runs, runs AppLauncher through JUnitCore, and exits with 0 only if
 * it passed.
 */
package locate.finder.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import locate.finder.maps.server.ApiServer
import locate.finder.maps.uiparts.activity.MainActivity
import locate.finder.maps.uiparts.screens.container.HomeFragment
import locate.finder.maps.uiparts.screens.login.LoginFragment
import locate.finder.maps.uiparts.screens.signup.SignUpFragment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlin.system.exitProcess

/** The app as Android starts it: LocateFinderApp, then MainActivity. Not a *Test: surefire skips it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {
    @Test
    fun launch() {
        // setup() takes the activity through create, start and resume; settle then gives the
        // splash's timers time to fire.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        report(activity)
        // -Dapp.scenario=account: a new user signs up, then logs in from the login screen, then opens settings.
        if (System.getProperty("app.scenario") == "account") {
            val nav = activity.viewModel.navController
            // The step name printed on a timeout is the destination's resource entry name.
            fun reached(id: Int) = waitFor(activity.resources.getResourceEntryName(id)) { nav.currentDestination?.id == id }
            nav.navigate(R.id.action_global_to_auth)
            waitFor("sign-up") { screen(activity) is SignUpFragment }
            (screen(activity) as SignUpFragment).binding.apply {
                nameInput.setText("demo"); emailInput.setText("demo@example.com"); passwordInput.setText("secret1")
                btnAuthContinue.performClick()
            }
            reached(R.id.home)
            report(activity)
            // Opening auth again lands on sign-up, whose sign-in button switches to the login
            // screen.
            nav.navigate(R.id.action_global_to_auth)
            waitFor("sign-up") { screen(activity) is SignUpFragment }
            (screen(activity) as SignUpFragment).binding.bntAuthSignin.performClick()
            waitFor("login") { screen(activity) is LoginFragment }
            (screen(activity) as LoginFragment).binding.apply {
                etLoginUsername.setText("demo"); etLoginPassword.setText("secret1"); btnLoginContinue.performClick()
            }
            reached(R.id.home)
            report(activity)
            val home = screen(activity) as HomeFragment
            // Selecting the bottom-nav item drives the home screen's own nav controller, so the
            // wait checks that controller, not the activity's.
            home.binding.mainBottomNav.selectedItemId = R.id.menu_main_setting
            waitFor("settings tab") { home.currentNavController.currentDestination?.id == R.id.settings }
            settle(1)
            report(activity)
        }
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; for example, 411dp at xxhdpi's 3x gives
        // 1233 px wide.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // screenshot.dir defaults to target, and mkdirs covers a first run where the folder does
        // not exist yet.
        val out = File(System.getProperty("screenshot.dir", "target"), "screenshot.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    /**
     * The NavHostFragment's primary navigation fragment is the screen shown for the current
     * destination.
     */
    private fun screen(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun report(activity: MainActivity) {
        val destination = activity.viewModel.navController.currentDestination!!
        println("destination: ${activity.resources.getResourceEntryName(destination.id)}")
        texts(activity.window.decorView).forEach { println("text: $it") }
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE hides its whole subtree, and blank
     * texts are dropped. Inputs are TextViews too, so typed values are printed as well.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [done], at most 10 s; fails naming the [step] not reached. */
    private fun waitFor(step: String, done: () -> Boolean) {
        // Each pass sleeps 10 ms of real time and advances 100 ms of looper time.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("$step not reached")
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }

    companion object {
        /** Runs the main looper (and so the splash's timers) while background work lands. */
        fun settle(seconds: Int = 4) = repeat(seconds * 10) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }
}

object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = ApiServer.start()
        System.setProperty("locator.host", server.host)
        println("stand-in API server on ${server.host}")
        // runClasses prints nothing by itself, so the failures' traces are printed here before the
        // server stops.
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
