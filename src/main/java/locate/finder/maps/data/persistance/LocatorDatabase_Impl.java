package locate.finder.maps.data.persistance;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.SettingsDao;
import dao.SettingsDaoImpl;
import dao.TrackersDao;
import dao.TrackersDaoImpl;

import t1.c0;
import t1.i0_2;
import t1.l_2;
import t1.r_2;

/**
 * The DAO fields are volatile so the double-checked getters below never hand out a partly built
 * instance.
 */
public final class LocatorDatabase_Impl extends LocatorDatabase {
    public volatile SettingsDaoImpl settingsDaoImpl;
    public volatile TrackersDaoImpl trackersDaoImpl;

    @Override // t1.c0
    public r_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new r_2(this, hashMap, hashMap2, "settings_table", "trackers_table");
    }

    @Override // t1.c0
    public x1.c_2 e(l_2 config) {
        i0_2 openHelper = new i0_2(config, new i0_2.a_2(1) {
            @Override
            public void a(y1.a_2 db) {
                // Every statement here uses IF NOT EXISTS, so running it on a database that
                // already has these tables changes nothing.
                db.o("CREATE TABLE IF NOT EXISTS `settings_table` (`id` INTEGER NOT NULL, `onBoardingPassed` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `userFirstName` TEXT NOT NULL, `userLastName` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `userToken` TEXT NOT NULL, `userSharingCode` TEXT, `userTrackerId` INTEGER NOT NULL, `userHasSubscription` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `userLoggedIn` INTEGER NOT NULL, `shareMyLocation` INTEGER NOT NULL, `lastLatitude` REAL NOT NULL, `lastLongitude` REAL NOT NULL, `cameraZoom` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.o("CREATE TABLE IF NOT EXISTS `trackers_table` (`id` INTEGER NOT NULL, `code` TEXT, `confirmed` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `tracker` TEXT NOT NULL, `lastPosition` TEXT NOT NULL, `userId` INTEGER, `userName` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `avatar` TEXT, `trackerId` INTEGER, PRIMARY KEY(`id`))");
                db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed after this callback. Change both
                // whenever either CREATE TABLE changes. INSERT OR REPLACE keeps a single row under
                // the fixed id.
                db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eff87f988323021ed161a5b6455b3c3b')");
            }

            @Override
            public void b(y1.a_2 db) {
                // Drops both tables; the create statements above rebuild them empty, so stored
                // rows are lost.
                db.o("DROP TABLE IF EXISTS `settings_table`");
                db.o("DROP TABLE IF EXISTS `trackers_table`");
                List<c0.b_2> callbacks = LocatorDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocatorDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public void c() {
                List<c0.b_2> callbacks = LocatorDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocatorDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public void d(y1.a_2 db) {
                // The callbacks run only after db is stored in `a` and k(db) has run.
                LocatorDatabase_Impl.this.a = db;
                LocatorDatabase_Impl.this.k(db);
                List<c0.b_2> callbacks = LocatorDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        LocatorDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void f(y1.a_2 db) {
                v1.c_2.a(db);
            }

            @Override
            public i0_2.b_2 g(y1.a_2 db) {
                // Sized for the 17 columns of settings_table. Each entry must match its column:
                // the leading 1 marks only `id`, the PRIMARY KEY, and the boolean is true exactly
                // where the column is NOT NULL. For example, userSharingCode is TEXT without NOT
                // NULL, so it is false.
                HashMap hashMap = new HashMap(17);
                hashMap.put("id", new v1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                hashMap.put("onBoardingPassed", new v1.d_2.a_2(0, 1, "onBoardingPassed", "INTEGER", null, true));
                hashMap.put("userId", new v1.d_2.a_2(0, 1, "userId", "INTEGER", null, true));
                hashMap.put("userName", new v1.d_2.a_2(0, 1, "userName", "TEXT", null, true));
                hashMap.put("userFirstName", new v1.d_2.a_2(0, 1, "userFirstName", "TEXT", null, true));
                hashMap.put("userLastName", new v1.d_2.a_2(0, 1, "userLastName", "TEXT", null, true));
                hashMap.put("userEmail", new v1.d_2.a_2(0, 1, "userEmail", "TEXT", null, true));
                hashMap.put("userToken", new v1.d_2.a_2(0, 1, "userToken", "TEXT", null, true));
                hashMap.put("userSharingCode", new v1.d_2.a_2(0, 1, "userSharingCode", "TEXT", null, false));
                hashMap.put("userTrackerId", new v1.d_2.a_2(0, 1, "userTrackerId", "INTEGER", null, true));
                hashMap.put("userHasSubscription", new v1.d_2.a_2(0, 1, "userHasSubscription", "INTEGER", null, true));
                hashMap.put("avatar", new v1.d_2.a_2(0, 1, "avatar", "TEXT", null, true));
                hashMap.put("userLoggedIn", new v1.d_2.a_2(0, 1, "userLoggedIn", "INTEGER", null, true));
                hashMap.put("shareMyLocation", new v1.d_2.a_2(0, 1, "shareMyLocation", "INTEGER", null, true));
                hashMap.put("lastLatitude", new v1.d_2.a_2(0, 1, "lastLatitude", "REAL", null, true));
                hashMap.put("lastLongitude", new v1.d_2.a_2(0, 1, "lastLongitude", "REAL", null, true));
                hashMap.put("cameraZoom", new v1.d_2.a_2(0, 1, "cameraZoom", "REAL", null, true));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                v1.d_2 expectedSettings = new v1.d_2("settings_table", hashMap, hashSet, hashSet2);
                v1.d_2 existingSettings = v1.d_2.a(db, "settings_table");
                if (!expectedSettings.equals(existingSettings)) {
                    return new i0_2.b_2(false, "settings_table(locate.finder.maps.data.model.Settings).\n Expected:\n" + expectedSettings + "\n Found:\n" + existingSettings);
                }
                // Sized for the 14 columns of trackers_table. As above, the booleans follow NOT
                // NULL, so code and the user fields from userId to trackerId are false.
                HashMap hashMap2 = new HashMap(14);
                hashMap2.put("id", new v1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                hashMap2.put("code", new v1.d_2.a_2(0, 1, "code", "TEXT", null, false));
                hashMap2.put("confirmed", new v1.d_2.a_2(0, 1, "confirmed", "INTEGER", null, true));
                hashMap2.put("enabled", new v1.d_2.a_2(0, 1, "enabled", "INTEGER", null, true));
                hashMap2.put("createdAt", new v1.d_2.a_2(0, 1, "createdAt", "TEXT", null, true));
                hashMap2.put("tracker", new v1.d_2.a_2(0, 1, "tracker", "TEXT", null, true));
                hashMap2.put("lastPosition", new v1.d_2.a_2(0, 1, "lastPosition", "TEXT", null, true));
                hashMap2.put("userId", new v1.d_2.a_2(0, 1, "userId", "INTEGER", null, false));
                hashMap2.put("userName", new v1.d_2.a_2(0, 1, "userName", "TEXT", null, false));
                hashMap2.put("firstName", new v1.d_2.a_2(0, 1, "firstName", "TEXT", null, false));
                hashMap2.put("lastName", new v1.d_2.a_2(0, 1, "lastName", "TEXT", null, false));
                hashMap2.put("email", new v1.d_2.a_2(0, 1, "email", "TEXT", null, false));
                hashMap2.put("avatar", new v1.d_2.a_2(0, 1, "avatar", "TEXT", null, false));
                hashMap2.put("trackerId", new v1.d_2.a_2(0, 1, "trackerId", "INTEGER", null, false));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                v1.d_2 expectedTrackers = new v1.d_2("trackers_table", hashMap2, hashSet3, hashSet4);
                v1.d_2 existingTrackers = v1.d_2.a(db, "trackers_table");
                if (!expectedTrackers.equals(existingTrackers)) {
                    return new i0_2.b_2(false, "trackers_table(locate.finder.maps.data.model.api.ShareTracker).\n Expected:\n" + expectedTrackers + "\n Found:\n" + existingTrackers);
                }
                return new i0_2.b_2(true, null);
            }

            @Override // t1.i0_2.a_2
            public void e() {
            }
        }, "eff87f988323021ed161a5b6455b3c3b", "44a1f5cf95e15a4039ecc59e29e065e1");
        Context context = config.b;
        String str = config.c;
        // A null config.b throws instead of building the helper.
        if (context != null) {
            return config.a.a(new x1.c_2.b_2(context, str, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // t1.c0
    public List f() {
        return Arrays.asList(new u1.b_2[0]);
    }

    @Override // t1.c0
    public Set<Class<? extends u1.a_2>> g() {
        return new HashSet();
    }

    @Override // t1.c0
    public Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        // Both DAO interfaces map to empty lists.
        hashMap.put(SettingsDao.class, Collections.emptyList());
        hashMap.put(TrackersDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // locate.finder.maps.data.persistance.LocatorDatabase
    public SettingsDao settingsDao() {
        SettingsDaoImpl dao;
        // The unsynchronized read returns the cached DAO without locking. The check inside the
        // lock ensures only one instance is created even when threads race here.
        if (this.settingsDaoImpl != null) {
            return this.settingsDaoImpl;
        }
        synchronized (this) {
            if (this.settingsDaoImpl == null) {
                this.settingsDaoImpl = new SettingsDaoImpl();
            }
            dao = this.settingsDaoImpl;
        }
        return dao;
    }

    @Override // locate.finder.maps.data.persistance.LocatorDatabase
    public TrackersDao trackersDao() {
        TrackersDaoImpl dao;
        // Same double-checked pattern as settingsDao(). This DAO is constructed with this
        // database.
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
