/*
 * Reads and writes the settings row on Dispatchers.IO through raw Room database calls. getSettings
 * maps the first row's columns by name into a Settings, and Int columns holding 0 or 1 become
 * Booleans. updateSettings writes every field as ContentValues, replacing any row whose key
 * conflicts. After the write, Room's invalidation tracker is told to check the table so that
 * observers notice the change.
 */
package dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import app.marker.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locate.finder.maps.data.persistance.SettingsDao

/** Room's implementation of SettingsDao, written out as its compiler would generate it. */
class SettingsDaoImpl(private val db: RoomDatabase) : SettingsDao {
    override suspend fun getSettings(): Settings? = withContext(Dispatchers.IO) {
        // With LIMIT 1 and moveToFirst, an empty table gives null, and use closes the cursor on
        // every path.
        db.query("SELECT * FROM settings_table LIMIT 1", null).use { c ->
            if (!c.moveToFirst()) return@use null
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // schema mismatch fails here rather than reading a wrong index.
            fun i(name: String) = c.getInt(c.getColumnIndexOrThrow(name))
            fun t(name: String) = c.getString(c.getColumnIndexOrThrow(name))
            // The arguments are positional and must follow the order of Settings' constructor; for
            // example, a stored 1 in onBoardingPassed becomes true.
            Settings(
                i("id"), i("onBoardingPassed") != 0, i("userId"), t("userName"), t("userFirstName"),
                t("userLastName"), t("userEmail"), t("userToken"), t("userSharingCode"), i("userTrackerId"),
                i("userHasSubscription") != 0, t("avatar"), i("userLoggedIn") != 0, i("shareMyLocation") != 0,
                c.getDouble(c.getColumnIndexOrThrow("lastLatitude")), c.getDouble(c.getColumnIndexOrThrow("lastLongitude")),
                c.getFloat(c.getColumnIndexOrThrow("cameraZoom"))
            )
        }
    }

    override suspend fun updateSettings(settings: Settings) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            // ContentValues stores each Boolean as 1 or 0, which is what the != 0 checks in
            // getSettings read back.
            put("id", settings.id); put("onBoardingPassed", settings.onBoardingPassed); put("userId", settings.userId)
            put("userName", settings.userName); put("userFirstName", settings.userFirstName)
            put("userLastName", settings.userLastName); put("userEmail", settings.userEmail)
            put("userToken", settings.userToken); put("userSharingCode", settings.userSharingCode)
            put("userTrackerId", settings.userTrackerId); put("userHasSubscription", settings.userHasSubscription)
            put("avatar", settings.avatar); put("userLoggedIn", settings.userLoggedIn)
            put("shareMyLocation", settings.shareMyLocation); put("lastLatitude", settings.lastLatitude)
            put("lastLongitude", settings.lastLongitude); put("cameraZoom", settings.cameraZoom)
        }
        db.runInTransaction {
            // CONFLICT_REPLACE deletes any row that clashes on id or another unique column before
            // inserting, so repeated saves leave one row per id.
            db.openHelper.writableDatabase.insert("settings_table", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
        // Without this, observers of settings_table might not see a write made through the raw
        // database.
        db.invalidationTracker.refreshVersionsAsync()
    }
}
