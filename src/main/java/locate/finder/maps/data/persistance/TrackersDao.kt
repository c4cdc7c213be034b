package locate.finder.maps.data.persistance

import androidx.room.Dao

/** The trackers_table; the app keeps no trackers locally yet. */
@Dao
interface TrackersDao
