/*
 * Drives the login listeners and runnables directly, then checks the fields they leave on their
 * target. Dialog listeners copy state onto a PermissionsDialogFragment or restart its request, and
 * ValuesRunnable and DispatchRunnable turn a result Bundle into a success or an error.
 * ResultForwarder and LoginObserver pass activity results and LiveData values on to a callback,
 * with an Int argument selecting which behaviour runs.
 */
package app.ui.listeners

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.tracking2.LoginObserver
import callbacks.OneArgFunction
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import requests.Request
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListenersTest {
    private val request = Request()

    @Test
    fun dialogListenersFinishOrRestartTheLogin() {
        val fragment = PermissionsDialogFragment()
        val permissions = PermissionsDialogFragment.Permissions()
        val expires = Date(1)
        // The dialog argument is null, and the click copies each constructor argument onto the
        // fragment unchanged, including the null data-access expiry.
        PermissionConfirmListener(fragment, "u1", permissions, "token", expires, null).onClick(null, 0)
        assertEquals(listOf("u1", permissions, "token", expires, null),
            listOf(fragment.userId, fragment.permissions, fragment.accessToken, fragment.expires, fragment.dataAccessExpires))

        // The fragment must be shown and the main looper idled, so that its dialog exists before
        // the reset listener runs.
        fragment.show(Robolectric.setupActivity(FragmentActivity::class.java).supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.currentRequest = request
        // The reset needs currentRequest to be set, and leaves one content child and one started
        // request.
        ResetDialogListener(fragment).onClick(null, 0)
        assertEquals(1, fragment.dialog!!.findViewById<ViewGroup>(android.R.id.content).childCount)
        assertEquals(1, fragment.requestsStarted)
    }

    @Test
    fun valuesRunnableCompletesWithTheValuesOrTheFailure() {
        val owner = RequestOwner()
        val values = Bundle()
        ValuesRunnable(owner, request, values).run()
        assertEquals(values to null, owner.result to owner.failure)
        // A Bundle with an error string fails the owner with that message, and the owner's result
        // ends as null.
        ValuesRunnable(owner, request, Bundle().apply { putString("error", "denied") }).run()
        assertEquals(null to "denied", owner.result to owner.failure?.message)
    }

    @Test
    fun dispatchRunnableHandsOnExtrasErrorsAndIdentifiers() {
        val fragment = BaseFragment()
        val extras = Bundle()
        DispatchRunnable(fragment, request, extras, 0).run()
        assertSame(extras, fragment.processedExtras)
        val serviceError = Bundle().apply { putString("error", "expired"); putInt("error_code", 190); putString("error_type", "OAuth") }
        // The error, code and type are all copied, with the Int code turned into the string 190.
        DispatchRunnable(fragment, request, serviceError, 0).run()
        assertEquals(listOf("OAuth", "expired", "190"), listOf(fragment.errorType, fragment.errorMessage, fragment.errorCode))
        // An error alone leaves type and code null, overwriting the values left by the previous
        // run.
        DispatchRunnable(fragment, request, Bundle().apply { putString("error", "offline") }, 0).run()
        assertEquals(listOf(null, "offline", null), listOf(fragment.errorType, fragment.errorMessage, fragment.errorCode))

        var identifiers: Map<String, String>? = null
        val completion: (Map<String, String>) -> Unit = { identifiers = it }
        // With 1 as the last argument, the runnable takes the fetcher, the application and a
        // completion, and it must call the completion with a map.
        DispatchRunnable(GoogleDeviceIdentifiersFetcher(), RuntimeEnvironment.getApplication(), completion, 1).run()
        assertNotNull(identifiers)
    }

    @Test
    fun resultForwarderHandsOnResultsAndObservedValues() {
        val received = mutableListOf<Any?>()
        val callback = object : OneArgFunction { override fun invoke(p1: Any?): Any? = received.add(p1) }
        val result = ActivityResult(Activity.RESULT_OK, null)
        ResultForwarder(1, callback).onActivityResult(result)
        // observeForever delivers each set value at once, so both forwarders pass their values on
        // before the assertion.
        MutableLiveData<Any?>().apply { observeForever(ResultForwarder(1, callback)); value = "tracking" }
        MutableLiveData<Any?>().apply { observeForever(ResultForwarder(0, callback)); value = "sign-up" }
        assertEquals(listOf(result, "tracking", "sign-up"), received)
    }

    @Test
    fun loginObserverOfEachKindHandsOnObservedValues() {
        val received = mutableListOf<Any?>()
        MutableLiveData<Any?>().apply { observeForever(LoginObserver(1) { received.add(it) }); value = "login" }
        MutableLiveData<Any?>().apply { observeForever(LoginObserver(0) { received.add(it) }); value = "tracking" }
        assertEquals(listOf("login", "tracking"), received)
    }
}
