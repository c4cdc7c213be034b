/*
 * Checks that BooleanPreferenceLiveData mirrors the is_deeplink_download key of the
 * locator_preferences file while it is observed. The expected list shows three rules: the stored
 * value is emitted on first observation, false when the key is absent; each later change to that
 * key is emitted; other keys and changes made after removeObserver emit nothing.
 */
package ui.navigation

import android.content.Context
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BooleanPreferenceLiveDataTest {
    @Test
    fun followsTheDeepLinkPreference() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("locator_preferences", Context.MODE_PRIVATE)
        val liveData = BooleanPreferenceLiveData(prefs)
        val seen = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { seen.add(it) }
        liveData.observeForever(observer)
        // commit() runs on the test's main thread, where SharedPreferences calls its change
        // listeners before returning, so no looper idling is needed before the assertion.
        prefs.edit().putBoolean("is_deeplink_download", true).commit()
        // Another key changes here; an emission would leave a third value in the list.
        prefs.edit().putBoolean("other_key", false).commit()
        liveData.removeObserver(observer)
        // Made after removeObserver, so the list must still end at true.
        prefs.edit().putBoolean("is_deeplink_download", false).commit()
        assertEquals(listOf(false, true), seen)
    }
}
