/*
 * Reads the observed key as a Boolean, with the passed value as the default.
 */
package ui.navigation

import android.content.SharedPreferences

class BooleanPreferenceLiveData(
    preferences: SharedPreferences
) : SharedPreferenceLiveData<Boolean>(preferences, false)  {
    override fun readValue(stored: Any?, key: String): Boolean = preferences.getBoolean(key, stored as Boolean)
}
