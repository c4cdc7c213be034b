/*
 * LiveData mirroring one preference key: it reads the value at construction, again when it becomes
 * active or refresh() runs, and on each change while a listener is registered. The listener is
 * registered only between onActive and onInactive.
 */
package ui.navigation

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

@Suppress("UNCHECKED_CAST")
abstract class SharedPreferenceLiveData<T> (
    val preferences: SharedPreferences, defaultValue: Boolean
) : LiveData<T>() {

    val key = "is_deeplink_download"

    val defaultValue: T = defaultValue as T

    init {
        value = readValue(defaultValue, key) as T
    }

    /**
     * The cast throws for any subclass other than BooleanPreferenceLiveData, so only that subclass
     * can be constructed.
     */
    val listener = PreferenceChangeListener(this as BooleanPreferenceLiveData)

    final override fun onActive() {
        value = readValue(defaultValue, key) as T
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    final override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    abstract fun readValue(stored: Any?, key: String) : Boolean

    fun refresh() {
        value = readValue(defaultValue, key) as T
    }
}
