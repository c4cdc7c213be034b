/*
 * Refreshes the boolean preference live data only when the changed key equals its own; changes to
 * other keys are ignored.
 */
package ui.navigation

import android.content.SharedPreferences

/** Re-reads the live data's value when its key changes. */
class PreferenceChangeListener(
    private val liveData: BooleanPreferenceLiveData
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == liveData.key) liveData.refresh()
    }
}
