package dao

import androidx.room.RoomDatabase
import locate.finder.maps.data.persistance.TrackersDao

/** Room's implementation of TrackersDao, which declares no queries yet. */
class TrackersDaoImpl(private val db: RoomDatabase) : TrackersDao
