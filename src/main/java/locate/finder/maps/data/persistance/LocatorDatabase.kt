/*
 * Room database exposing settings and trackers DAOs, with a shared nullable instance holder.
 */
package locate.finder.maps.data.persistance

import androidx.room.RoomDatabase

abstract class LocatorDatabase : RoomDatabase() {

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: LocatorDatabase? = null
    }
    abstract fun settingsDao(): SettingsDao
    abstract fun trackersDao(): TrackersDao
}
