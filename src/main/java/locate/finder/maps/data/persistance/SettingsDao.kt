/*
 * Room reads the first settings row, or null when the table is empty, and saves by an insert that
 * replaces any row with a conflicting key.
 */
package locate.finder.maps.data.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.marker.Settings

/** The one row of settings_table. */
@Dao
interface SettingsDao {
    @Query("SELECT * FROM settings_table LIMIT 1")
    suspend fun getSettings(): Settings?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSettings(settings: Settings)
}
