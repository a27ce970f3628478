package com.lorvitia.formandroid.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.PageCacheDao;
import app.database.dao.UserActivityDao;
import dao.UserActivityDaoImpl;
import app.database.dao.UserDao;
import app.database.dao.UserDaoImpl;
import app.database.dao.UserDataDao;
import app.database.dao.UserDataDaoImpl;
import app.database.dao.WorkoutDaoImpl;
import app.database.dao.WorkoutsPageCacheDao;
import app.database.dao.WorkoutsPageCacheDaoImpl;

import e4.g_2;
import e4.h_2;

import z3.q_2;
import z3.s_2;

/**
 * Each DAO is built on first request and then reused, guarded by double-checked locking on this
 * instance.
 */
public final class FormDatabase_Impl extends FormDatabase {
  /**
   * Volatile so that the unlocked first read in each getter sees a fully built DAO, never a partly
   * constructed one.
   */
  private volatile UserDao usersDao;

  private volatile UserActivityDao userActivityPageCacheDao;

  private volatile UserDataDao userDataDao;

  private volatile PageCacheDao workoutsDao;

  private volatile WorkoutsPageCacheDao workoutsPageCacheDao;

  @Override
  protected h_2 i(final z3.f_2 config) {
    // The hash string here must stay equal to the one inserted into room_master_table in a and to
    // the first trailing argument below.
    final s_2 _openCallback = new s_2(config, new s_2.b_2(15) {
      @Override
      public void a(final g_2 db) {
        // Each CREATE statement must agree column for column with the expected maps in g, or g
        // reports a mismatch for that table.
        db.A("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `gender` TEXT, `measurementSystem` TEXT NOT NULL, `location` TEXT NOT NULL, `country` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `photo` TEXT, `bio` TEXT NOT NULL, `private` INTEGER NOT NULL, `followingCount` INTEGER NOT NULL, `followersCount` INTEGER NOT NULL, `primaryClub` TEXT NOT NULL, `relations` TEXT NOT NULL, `promotions` TEXT NOT NULL, `isInvalid` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`id`))");
        // The key is the pair (userId, currentCursor), so each user keeps one row per cursor, and
        // different users may share a cursor value.
        db.A("CREATE TABLE IF NOT EXISTS `userActivityPageCache` (`userId` TEXT NOT NULL, `data` TEXT NOT NULL, `paging` TEXT NOT NULL, `currentCursor` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`userId`, `currentCursor`))");
        db.A("CREATE TABLE IF NOT EXISTS `userData` (`dataKey` TEXT NOT NULL, `dataValue` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`dataKey`))");
        db.A("CREATE TABLE IF NOT EXISTS `workouts` (`id` TEXT NOT NULL, `goal` TEXT NOT NULL, `description` TEXT NOT NULL, `lengthDistances` TEXT NOT NULL, `duration` TEXT, `distance` REAL NOT NULL, `intensityLevel` TEXT NOT NULL, `equipment` TEXT NOT NULL, `calvoZoFocusModes` TEXT NOT NULL, `categories` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `isSample` INTEGER NOT NULL, `isSavable` INTEGER NOT NULL, `images` TEXT, `setGroups` TEXT NOT NULL, `savedAt` TEXT, `similarWorkouts` TEXT NOT NULL, `workoutUrl` TEXT NOT NULL, `isSwimmersEnabled` INTEGER NOT NULL, `isCommentsEnabled` INTEGER NOT NULL, `swimmersCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `recentSwimmers` TEXT NOT NULL, `lastUpdatedAt` TEXT, `workoutCreatorId` TEXT, `lastSwumByUserAt` TEXT, `lastSwumActivityId` TEXT, `isSwumByUser` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `origin` TEXT NOT NULL, `scheduledAt` TEXT, `userLastSync` TEXT, `importedWorkoutStatus` INTEGER NOT NULL, `importedWorkoutReviewState` INTEGER NOT NULL, `metadataChangedAt` TEXT, `isStructuralChange` INTEGER NOT NULL, `name` TEXT NOT NULL, `drillVideoNames` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by currentCursor alone: one row per cursor, with no per-user split as in
        // userActivityPageCache.
        db.A("CREATE TABLE IF NOT EXISTS `workoutsPageCache` (`data` TEXT NOT NULL, `paging` TEXT NOT NULL, `currentCursor` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`currentCursor`))");
        db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps at most one row, so rerunning this overwrites
        // the hash instead of adding rows.
        db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcc32caa3ee6e3feb42d196ebc0fb0ee')");
      }

      @Override
      public void b(final g_2 db) {
        // Only the five data tables are dropped; room_master_table stays. The callbacks below run
        // after the drops.
        db.A("DROP TABLE IF EXISTS `users`");
        db.A("DROP TABLE IF EXISTS `userActivityPageCache`");
        db.A("DROP TABLE IF EXISTS `userData`");
        db.A("DROP TABLE IF EXISTS `workouts`");
        db.A("DROP TABLE IF EXISTS `workoutsPageCache`");
        final List<? extends q_2.b_2> _callbacks = FormDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(final g_2 db) {
        final List<? extends q_2.b_2> _callbacks = FormDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        // The handle is stored on the database object before v and the callbacks run.
        FormDatabase_Impl.this.a = db;
        FormDatabase_Impl.this.v(db);
        final List<? extends q_2.b_2> _callbacks = FormDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        c4.b_2.a(db);
      }

      // Checks the five tables in order and returns on the first mismatch, with the expected and
      // found shapes in the message; true is returned only if every table matches.
      @Override
      public s_2.c_2 g(final g_2 db) {
        // Capacity 18 is the users column count; the later maps use 5, 3, 41 and 4 in the same
        // way.
        final HashMap<String, c4.d_2.a_2> _columnsUsers = new HashMap<String, c4.d_2.a_2>(18);
        // The third argument is true exactly where the CREATE statement has NOT NULL. The fourth
        // follows PRIMARY KEY order: 1 for id, 0 for columns outside the key.
        _columnsUsers.put("id", new c4.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("firstName", new c4.d_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsUsers.put("lastName", new c4.d_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsUsers.put("gender", new c4.d_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsUsers.put("measurementSystem", new c4.d_2.a_2("measurementSystem", "TEXT", true, 0, null, 1));
        _columnsUsers.put("location", new c4.d_2.a_2("location", "TEXT", true, 0, null, 1));
        _columnsUsers.put("country", new c4.d_2.a_2("country", "TEXT", true, 0, null, 1));
        _columnsUsers.put("countryCode", new c4.d_2.a_2("countryCode", "TEXT", true, 0, null, 1));
        _columnsUsers.put("photo", new c4.d_2.a_2("photo", "TEXT", false, 0, null, 1));
        _columnsUsers.put("bio", new c4.d_2.a_2("bio", "TEXT", true, 0, null, 1));
        _columnsUsers.put("private", new c4.d_2.a_2("private", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("followingCount", new c4.d_2.a_2("followingCount", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("followersCount", new c4.d_2.a_2("followersCount", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("primaryClub", new c4.d_2.a_2("primaryClub", "TEXT", true, 0, null, 1));
        _columnsUsers.put("relations", new c4.d_2.a_2("relations", "TEXT", true, 0, null, 1));
        _columnsUsers.put("promotions", new c4.d_2.a_2("promotions", "TEXT", true, 0, null, 1));
        _columnsUsers.put("isInvalid", new c4.d_2.a_2("isInvalid", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("updatedAt", new c4.d_2.a_2("updatedAt", "INTEGER", false, 0, null, 1));
        // The CREATE statements declare no foreign keys or indices, so these sets are empty;
        // anything added to the schema must be added here too.
        final HashSet _foreignKeysUsers = new HashSet(0);
        final HashSet _indicesUsers = new HashSet(0);
        final c4.d_2 _infoUsers = new c4.d_2("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final c4.d_2 _existingUsers = c4.d_2.a(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new s_2.c_2(false, "users(com.lorvitia.formandroid.model.user.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, c4.d_2.a_2> _columnsUserActivityPageCache = new HashMap<String, c4.d_2.a_2>(5);
        _columnsUserActivityPageCache.put("userId", new c4.d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsUserActivityPageCache.put("data", new c4.d_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsUserActivityPageCache.put("paging", new c4.d_2.a_2("paging", "TEXT", true, 0, null, 1));
        // 2 because currentCursor is the second column in PRIMARY KEY(userId, currentCursor);
        // userId above is 1.
        _columnsUserActivityPageCache.put("currentCursor", new c4.d_2.a_2("currentCursor", "TEXT", true, 2, null, 1));
        _columnsUserActivityPageCache.put("updatedAt", new c4.d_2.a_2("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysUserActivityPageCache = new HashSet(0);
        final HashSet _indicesUserActivityPageCache = new HashSet(0);
        final c4.d_2 _infoUserActivityPageCache = new c4.d_2("userActivityPageCache", _columnsUserActivityPageCache, _foreignKeysUserActivityPageCache, _indicesUserActivityPageCache);
        final c4.d_2 _existingUserActivityPageCache = c4.d_2.a(db, "userActivityPageCache");
        if (!_infoUserActivityPageCache.equals(_existingUserActivityPageCache)) {
          return new s_2.c_2(false, "userActivityPageCache(com.lorvitia.formandroid.database.entity.UserActivityPageCache).\n"
                  + " Expected:\n" + _infoUserActivityPageCache + "\n"
                  + " Found:\n" + _existingUserActivityPageCache);
        }
        final HashMap<String, c4.d_2.a_2> _columnsUserData = new HashMap<String, c4.d_2.a_2>(3);
        _columnsUserData.put("dataKey", new c4.d_2.a_2("dataKey", "TEXT", true, 1, null, 1));
        _columnsUserData.put("dataValue", new c4.d_2.a_2("dataValue", "TEXT", true, 0, null, 1));
        _columnsUserData.put("updatedAt", new c4.d_2.a_2("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysUserData = new HashSet(0);
        final HashSet _indicesUserData = new HashSet(0);
        final c4.d_2 _infoUserData = new c4.d_2("userData", _columnsUserData, _foreignKeysUserData, _indicesUserData);
        final c4.d_2 _existingUserData = c4.d_2.a(db, "userData");
        if (!_infoUserData.equals(_existingUserData)) {
          return new s_2.c_2(false, "userData(com.lorvitia.formandroid.database.entity.UserData).\n"
                  + " Expected:\n" + _infoUserData + "\n"
                  + " Found:\n" + _existingUserData);
        }
        final HashMap<String, c4.d_2.a_2> _columnsWorkouts = new HashMap<String, c4.d_2.a_2>(41);
        _columnsWorkouts.put("id", new c4.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsWorkouts.put("goal", new c4.d_2.a_2("goal", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("description", new c4.d_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("lengthDistances", new c4.d_2.a_2("lengthDistances", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("duration", new c4.d_2.a_2("duration", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("distance", new c4.d_2.a_2("distance", "REAL", true, 0, null, 1));
        _columnsWorkouts.put("intensityLevel", new c4.d_2.a_2("intensityLevel", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("equipment", new c4.d_2.a_2("equipment", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("calvoZoFocusModes", new c4.d_2.a_2("calvoZoFocusModes", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("categories", new c4.d_2.a_2("categories", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("isSaved", new c4.d_2.a_2("isSaved", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isNew", new c4.d_2.a_2("isNew", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isPublished", new c4.d_2.a_2("isPublished", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isSample", new c4.d_2.a_2("isSample", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isSavable", new c4.d_2.a_2("isSavable", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("images", new c4.d_2.a_2("images", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("setGroups", new c4.d_2.a_2("setGroups", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("savedAt", new c4.d_2.a_2("savedAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("similarWorkouts", new c4.d_2.a_2("similarWorkouts", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("workoutUrl", new c4.d_2.a_2("workoutUrl", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("isSwimmersEnabled", new c4.d_2.a_2("isSwimmersEnabled", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isCommentsEnabled", new c4.d_2.a_2("isCommentsEnabled", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("swimmersCount", new c4.d_2.a_2("swimmersCount", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("commentsCount", new c4.d_2.a_2("commentsCount", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("recentSwimmers", new c4.d_2.a_2("recentSwimmers", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("lastUpdatedAt", new c4.d_2.a_2("lastUpdatedAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("workoutCreatorId", new c4.d_2.a_2("workoutCreatorId", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("lastSwumByUserAt", new c4.d_2.a_2("lastSwumByUserAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("lastSwumActivityId", new c4.d_2.a_2("lastSwumActivityId", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("isSwumByUser", new c4.d_2.a_2("isSwumByUser", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isBookmarked", new c4.d_2.a_2("isBookmarked", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("origin", new c4.d_2.a_2("origin", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("scheduledAt", new c4.d_2.a_2("scheduledAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("userLastSync", new c4.d_2.a_2("userLastSync", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("importedWorkoutStatus", new c4.d_2.a_2("importedWorkoutStatus", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("importedWorkoutReviewState", new c4.d_2.a_2("importedWorkoutReviewState", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("metadataChangedAt", new c4.d_2.a_2("metadataChangedAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("isStructuralChange", new c4.d_2.a_2("isStructuralChange", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("name", new c4.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("drillVideoNames", new c4.d_2.a_2("drillVideoNames", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("updatedAt", new c4.d_2.a_2("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysWorkouts = new HashSet(0);
        final HashSet _indicesWorkouts = new HashSet(0);
        final c4.d_2 _infoWorkouts = new c4.d_2("workouts", _columnsWorkouts, _foreignKeysWorkouts, _indicesWorkouts);
        final c4.d_2 _existingWorkouts = c4.d_2.a(db, "workouts");
        if (!_infoWorkouts.equals(_existingWorkouts)) {
          return new s_2.c_2(false, "workouts(com.lorvitia.formandroid.model.workouts.WorkoutDetails).\n"
                  + " Expected:\n" + _infoWorkouts + "\n"
                  + " Found:\n" + _existingWorkouts);
        }
        final HashMap<String, c4.d_2.a_2> _columnsWorkoutsPageCache = new HashMap<String, c4.d_2.a_2>(4);
        _columnsWorkoutsPageCache.put("data", new c4.d_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsWorkoutsPageCache.put("paging", new c4.d_2.a_2("paging", "TEXT", true, 0, null, 1));
        // 1 here because currentCursor is the only key column of workoutsPageCache.
        _columnsWorkoutsPageCache.put("currentCursor", new c4.d_2.a_2("currentCursor", "TEXT", true, 1, null, 1));
        _columnsWorkoutsPageCache.put("updatedAt", new c4.d_2.a_2("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysWorkoutsPageCache = new HashSet(0);
        final HashSet _indicesWorkoutsPageCache = new HashSet(0);
        final c4.d_2 _infoWorkoutsPageCache = new c4.d_2("workoutsPageCache", _columnsWorkoutsPageCache, _foreignKeysWorkoutsPageCache, _indicesWorkoutsPageCache);
        final c4.d_2 _existingWorkoutsPageCache = c4.d_2.a(db, "workoutsPageCache");
        if (!_infoWorkoutsPageCache.equals(_existingWorkoutsPageCache)) {
          return new s_2.c_2(false, "workoutsPageCache(com.lorvitia.formandroid.database.entity.WorkoutsPageCache).\n"
                  + " Expected:\n" + _infoWorkoutsPageCache + "\n"
                  + " Found:\n" + _existingWorkoutsPageCache);
        }
        return new s_2.c_2(true, null);
      }
    }, "dcc32caa3ee6e3feb42d196ebc0fb0ee", "84577017be063d85ae07bedc9d739942");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.c_2 h() {
    // No shadow tables or views exist. The names passed below must cover every data table created
    // in a.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "users","userActivityPageCache","userData","workouts","workoutsPageCache");
  }

  @Override
  public void f() {
    // c runs before the writable database is fetched and before e opens the block in which the
    // deletes run.
    super.c();
    final g_2 _db = super.n().getWritableDatabase();
    try {
      super.e();
      // Rows are deleted but the tables are kept, so the schema and room_master_table survive.
      _db.A("DELETE FROM `users`");
      _db.A("DELETE FROM `userActivityPageCache`");
      _db.A("DELETE FROM `userData`");
      _db.A("DELETE FROM `workouts`");
      _db.A("DELETE FROM `workoutsPageCache`");
      // If any DELETE throws, C is skipped and the finally block still runs.
      super.C();
    } finally {
      super.j();
      _db.R0("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so it runs only after j and only when Y0
      // returns false.
      if (!_db.Y0()) {
        // VACUUM rebuilds the file so that pages freed by the deletes are given back.
        _db.A("VACUUM");
      }
    }
  }

  @Override
  protected Map q() {
    // Each DAO interface maps to the list its implementation supplies. PageCacheDao is paired with
    // WorkoutDaoImpl, the same class getWorkoutDao constructs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.emptyList());
    _typeConvertersMap.put(UserActivityDao.class, UserActivityDaoImpl.emptyList());
    _typeConvertersMap.put(UserDataDao.class, UserDataDaoImpl.emptyList());
    _typeConvertersMap.put(PageCacheDao.class, WorkoutDaoImpl.emptyWorkoutList());
    _typeConvertersMap.put(WorkoutsPageCacheDao.class, WorkoutsPageCacheDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set p() {
    // A new empty set on every call: there are no auto-migration specs.
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List k(final Map autoMigrationSpecs) {
    // The given specs are not read, and the result is always an empty new list.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  /**
   * The field is checked again under the lock because another thread may have set it between the
   * first check and entering the block.
   */
  @Override
  public UserActivityDao getUserActivityDao() {
    if (userActivityPageCacheDao != null) {
      return userActivityPageCacheDao;
    } else {
      synchronized(this) {
        if(userActivityPageCacheDao == null) {
          userActivityPageCacheDao = new UserActivityDaoImpl(this);
        }
        return userActivityPageCacheDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (usersDao != null) {
      return usersDao;
    } else {
      synchronized(this) {
        if(usersDao == null) {
          usersDao = new UserDaoImpl(this);
        }
        return usersDao;
      }
    }
  }

  @Override
  public UserDataDao getUserDataDao() {
    if (userDataDao != null) {
      return userDataDao;
    } else {
      synchronized(this) {
        if(userDataDao == null) {
          userDataDao = new UserDataDaoImpl(this);
        }
        return userDataDao;
      }
    }
  }

  /**
   * Declared as PageCacheDao, but the instance held is a WorkoutDaoImpl, cached in the workoutsDao
   * field.
   */
  @Override
  public PageCacheDao getWorkoutDao() {
    if (workoutsDao != null) {
      return workoutsDao;
    } else {
      synchronized(this) {
        if(workoutsDao == null) {
          workoutsDao = new WorkoutDaoImpl(this);
        }
        return workoutsDao;
      }
    }
  }

  @Override
  public WorkoutsPageCacheDao getWorkoutsPageCacheDao() {
    if (workoutsPageCacheDao != null) {
      return workoutsPageCacheDao;
    } else {
      synchronized(this) {
        if(workoutsPageCacheDao == null) {
          workoutsPageCacheDao = new WorkoutsPageCacheDaoImpl(this);
        }
        return workoutsPageCacheDao;
      }
    }
  }
}
