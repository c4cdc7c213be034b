package locate.finder.maps.data.persistance

import pe.SettingsDao
import pe.TrackersDao
import t1.RoomDatabase

abstract class LocatorDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var instance: LocatorDatabase? = null
    }
    abstract fun locationDao(): SettingsDao
    abstract fun trackerDao(): TrackersDao
}
