/*
 * Room implementation of the locator database, with two tables, settings_table and trackers_table,
 * at schema version 1. createOpenHelper gives RoomOpenHelper a delegate that creates or drops the
 * tables, checks after migrations that their columns match the expected layout, and on open stores
 * the database and starts the invalidation tracker. The identity hash written into
 * room_master_table must match the first hash passed to RoomOpenHelper for an open to be accepted.
 * settingsDao and trackersDao each build their DAO lazily, once, locking on this instance.
 */
package locate.finder.maps.data.persistance;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.SettingsDaoImpl;
import dao.TrackersDaoImpl;

public final class LocatorDatabase_Impl extends LocatorDatabase {
    /**
     * volatile so the unsynchronized first check in the DAO getters sees a fully built DAO
     * published by another thread.
     */
    public volatile SettingsDaoImpl settingsDaoImpl;
    public volatile TrackersDaoImpl trackersDaoImpl;

    @Override // t1.c0
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so the tracker watches
        // only the two named tables.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "settings_table", "trackers_table");
    }

    @Override // t1.c0
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version. Changing any table below needs a new
        // version, a new identity hash and a migration.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types and nullability here must match the expectations in
                // onValidateSchema. userSharingCode is the only nullable column in settings_table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `settings_table` (`id` INTEGER NOT NULL, `onBoardingPassed` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `userFirstName` TEXT NOT NULL, `userLastName` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `userToken` TEXT NOT NULL, `userSharingCode` TEXT, `userTrackerId` INTEGER NOT NULL, `userHasSubscription` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `userLoggedIn` INTEGER NOT NULL, `shareMyLocation` INTEGER NOT NULL, `lastLatitude` REAL NOT NULL, `lastLongitude` REAL NOT NULL, `cameraZoom` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `trackers_table` (`id` INTEGER NOT NULL, `code` TEXT, `confirmed` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `tracker` TEXT NOT NULL, `lastPosition` TEXT NOT NULL, `userId` INTEGER, `userName` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `avatar` TEXT, `trackerId` INTEGER, PRIMARY KEY(`id`))");
                // A single row with the fixed id 42 holds the identity hash. INSERT OR REPLACE
                // keeps it to one row when the tables are created again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eff87f988323021ed161a5b6455b3c3b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped, and room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `settings_table`");
                db.execSQL("DROP TABLE IF EXISTS `trackers_table`");
                List<? extends RoomDatabase.Callback> callbacks = LocatorDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // No callback method runs here: each entry is only dereferenced through
                        // getClass().
                        LocatorDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = LocatorDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocatorDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // any callback's onOpen receives the database.
                LocatorDatabase_Impl.this.mDatabase = db;
                LocatorDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = LocatorDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocatorDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrations run. Neither table shown is an FTS
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 17 matches the 17 columns of settings_table. Each Column gives name,
                // type, not-null flag and primary-key position, where 1 marks id as the only key
                // column and 0 marks the rest.
                HashMap hashMap = new HashMap(17);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("onBoardingPassed", new TableInfo.Column("onBoardingPassed", "INTEGER", true, 0, null, 1));
                hashMap.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                hashMap.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
                hashMap.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", true, 0, null, 1));
                hashMap.put("userLastName", new TableInfo.Column("userLastName", "TEXT", true, 0, null, 1));
                hashMap.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, null, 1));
                hashMap.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, null, 1));
                hashMap.put("userSharingCode", new TableInfo.Column("userSharingCode", "TEXT", false, 0, null, 1));
                hashMap.put("userTrackerId", new TableInfo.Column("userTrackerId", "INTEGER", true, 0, null, 1));
                hashMap.put("userHasSubscription", new TableInfo.Column("userHasSubscription", "INTEGER", true, 0, null, 1));
                hashMap.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                hashMap.put("userLoggedIn", new TableInfo.Column("userLoggedIn", "INTEGER", true, 0, null, 1));
                hashMap.put("shareMyLocation", new TableInfo.Column("shareMyLocation", "INTEGER", true, 0, null, 1));
                hashMap.put("lastLatitude", new TableInfo.Column("lastLatitude", "REAL", true, 0, null, 1));
                hashMap.put("lastLongitude", new TableInfo.Column("lastLongitude", "REAL", true, 0, null, 1));
                hashMap.put("cameraZoom", new TableInfo.Column("cameraZoom", "REAL", true, 0, null, 1));
                // Empty sets mean the table is expected to have no foreign keys and no indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expectedSettings = new TableInfo("settings_table", hashMap, hashSet, hashSet2);
                TableInfo existingSettings = TableInfo.read(db, "settings_table");
                // Validation stops at the first mismatch, so trackers_table is not checked when
                // settings_table differs. The message shows the expected and found layouts side by
                // side.
                if (!expectedSettings.equals(existingSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "settings_table(locate.finder.maps.data.model.Settings).\n Expected:\n" + expectedSettings + "\n Found:\n" + existingSettings);
                }
                // 14 columns. Only id, confirmed, enabled, createdAt, tracker and lastPosition are
                // non-null, and the user-related fields are nullable.
                HashMap hashMap2 = new HashMap(14);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                hashMap2.put("confirmed", new TableInfo.Column("confirmed", "INTEGER", true, 0, null, 1));
                hashMap2.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                hashMap2.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                hashMap2.put("tracker", new TableInfo.Column("tracker", "TEXT", true, 0, null, 1));
                hashMap2.put("lastPosition", new TableInfo.Column("lastPosition", "TEXT", true, 0, null, 1));
                hashMap2.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
                hashMap2.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                hashMap2.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                hashMap2.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                hashMap2.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                hashMap2.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                hashMap2.put("trackerId", new TableInfo.Column("trackerId", "INTEGER", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo expectedTrackers = new TableInfo("trackers_table", hashMap2, hashSet3, hashSet4);
                TableInfo existingTrackers = TableInfo.read(db, "trackers_table");
                if (!expectedTrackers.equals(existingTrackers)) {
                    return new RoomOpenHelper.ValidationResult(false, "trackers_table(locate.finder.maps.data.model.api.ShareTracker).\n Expected:\n" + expectedTrackers + "\n Found:\n" + existingTrackers);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override // t1.i0_2.a_2
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "eff87f988323021ed161a5b6455b3c3b", "44a1f5cf95e15a4039ecc59e29e065e1");
        // A null context is rejected. The name is passed through unchanged, and a null name gives
        // SupportSQLiteOpenHelper an in-memory database.
        Context context = config.context;
        String str = config.name;
        if (context != null) {
            return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // t1.c0
    public List getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> specs) {
        // There are no auto-migrations, so any future version change needs a manual migration.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override // t1.c0
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // t1.c0
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO requires a type converter, so each maps to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(SettingsDao.class, Collections.emptyList());
        hashMap.put(TrackersDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // t1.c0
    public void clearAllTables() {
        // Refuses to run on the main thread. It deletes every row from both tables but keeps the
        // tables and room_master_table.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `settings_table`");
        db.execSQL("DELETE FROM `trackers_table`");
    }

    @Override // locate.finder.maps.data.persistance.LocatorDatabase
    public SettingsDao settingsDao() {
        SettingsDaoImpl dao;
        // Double-checked locking: a fast unsynchronized read, then a recheck under the lock on
        // this, so concurrent callers get the same single SettingsDaoImpl.
        if (this.settingsDaoImpl != null) {
            return this.settingsDaoImpl;
        }
        synchronized (this) {
            if (this.settingsDaoImpl == null) {
                this.settingsDaoImpl = new SettingsDaoImpl(this);
            }
            dao = this.settingsDaoImpl;
        }
        return dao;
    }

    @Override // locate.finder.maps.data.persistance.LocatorDatabase
    public TrackersDao trackersDao() {
        TrackersDaoImpl dao;
        // Same double-checked pattern as settingsDao, sharing the same lock on this, so only one
        // TrackersDaoImpl is ever built.
        if (this.trackersDaoImpl != null) {
            return this.trackersDaoImpl;
        }
        synchronized (this) {
            if (this.trackersDaoImpl == null) {
                this.trackersDaoImpl = new TrackersDaoImpl(this);
            }
            dao = this.trackersDaoImpl;
        }
        return dao;
    }
}
