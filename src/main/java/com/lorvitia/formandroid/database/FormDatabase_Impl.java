/*
 * Builds the Room-backed FormDatabase. It creates, drops, validates and clears five tables (users,
 * userActivityPageCache, userData, workouts and workoutsPageCache) and hands out five lazily built
 * DAO objects. createOpenHelper wraps a delegate in a RoomOpenHelper, and the SQLite helper calls
 * that delegate to create tables, run the migration hooks, validate the schema and open the
 * database. onOpen stores the handle and starts the invalidation tracker, whose table list has to
 * name the same tables that createAllTables makes. Each DAO getter passes this instance to its DAO
 * and locks on it while building.
 */
package com.lorvitia.formandroid.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.PageCacheDao;
import app.database.dao.UserActivityDao;
import app.database.dao.UserActivityDaoImpl;
import app.database.dao.UserDao;
import app.database.dao.UserDaoImpl;
import app.database.dao.UserDataDao;
import app.database.dao.UserDataDaoImpl;
import app.database.dao.WorkoutDaoImpl;
import app.database.dao.WorkoutsPageCacheDao;
import app.database.dao.WorkoutsPageCacheDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


/**
 * Concrete database class. The five volatile fields cache DAO instances that the getters at the
 * end of the class create on first use.
 */
public final class FormDatabase_Impl extends FormDatabase {
  /**
   * Backs getUserDao. It is volatile so that the unsynchronized null check in the getter sees a
   * fully constructed DAO that another thread published.
   */
  private volatile UserDao usersDao;

  /**
   * Backs getUserActivityDao and is read without a lock in the same way as usersDao.
   */
  private volatile UserActivityDao userActivityPageCacheDao;

  /**
   * Backs getUserDataDao. It stays null until the first call and is then set exactly once under
   * the lock.
   */
  private volatile UserDataDao userDataDao;

  /**
   * Backs getWorkoutDao and holds the PageCacheDao built from WorkoutDaoImpl.
   */
  private volatile PageCacheDao workoutsDao;

  /**
   * Backs getWorkoutsPageCacheDao and is lazily set in the same way as the other DAO fields.
   */
  private volatile WorkoutsPageCacheDao workoutsPageCacheDao;

  /**
   * Builds the SQLite helper that opens the database file. The anonymous delegate holds the schema
   * logic, and the helper calls it when it creates, migrates, validates and opens the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The hash string here must stay equal to the one inserted into room_master_table in createAllTables and to
    // the first trailing argument below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      // Runs when the database file is new. Because every statement uses IF NOT EXISTS, running it
      // again leaves existing tables alone. The final INSERT OR REPLACE keeps one row in
      // room_master_table, so the stored hash is overwritten rather than duplicated.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Each CREATE statement must agree column for column with the expected maps in onValidateSchema, or it
        // reports a mismatch for that table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `gender` TEXT, `measurementSystem` TEXT NOT NULL, `location` TEXT NOT NULL, `country` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `photo` TEXT, `bio` TEXT NOT NULL, `private` INTEGER NOT NULL, `followingCount` INTEGER NOT NULL, `followersCount` INTEGER NOT NULL, `primaryClub` TEXT NOT NULL, `relations` TEXT NOT NULL, `promotions` TEXT NOT NULL, `isInvalid` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`id`))");
        // The key has two columns, so one user can have many cached pages, one for each
        // currentCursor value, but never two rows for the same user and cursor.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userActivityPageCache` (`userId` TEXT NOT NULL, `data` TEXT NOT NULL, `paging` TEXT NOT NULL, `currentCursor` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`userId`, `currentCursor`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `userData` (`dataKey` TEXT NOT NULL, `dataValue` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`dataKey`))");
        // This is the widest table, with 41 columns. Most lists and nested values are kept as
        // TEXT, and distance is the only REAL column in the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workouts` (`id` TEXT NOT NULL, `goal` TEXT NOT NULL, `description` TEXT NOT NULL, `lengthDistances` TEXT NOT NULL, `duration` TEXT, `distance` REAL NOT NULL, `intensityLevel` TEXT NOT NULL, `equipment` TEXT NOT NULL, `calvoZoFocusModes` TEXT NOT NULL, `categories` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `isSample` INTEGER NOT NULL, `isSavable` INTEGER NOT NULL, `images` TEXT, `setGroups` TEXT NOT NULL, `savedAt` TEXT, `similarWorkouts` TEXT NOT NULL, `workoutUrl` TEXT NOT NULL, `isSwimmersEnabled` INTEGER NOT NULL, `isCommentsEnabled` INTEGER NOT NULL, `swimmersCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `recentSwimmers` TEXT NOT NULL, `lastUpdatedAt` TEXT, `workoutCreatorId` TEXT, `lastSwumByUserAt` TEXT, `lastSwumActivityId` TEXT, `isSwumByUser` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `origin` TEXT NOT NULL, `scheduledAt` TEXT, `userLastSync` TEXT, `importedWorkoutStatus` INTEGER NOT NULL, `importedWorkoutReviewState` INTEGER NOT NULL, `metadataChangedAt` TEXT, `isStructuralChange` INTEGER NOT NULL, `name` TEXT NOT NULL, `drillVideoNames` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`id`))");
        // Unlike userActivityPageCache, this table is keyed by currentCursor alone, so it holds at
        // most one cached page for each cursor.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workoutsPageCache` (`data` TEXT NOT NULL, `paging` TEXT NOT NULL, `currentCursor` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`currentCursor`))");
        // The master table is created after the data tables. It holds the identity hash that the
        // helper checks on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcc32caa3ee6e3feb42d196ebc0fb0ee')");
      }

      // Drops only the five data tables. room_master_table is kept. Registered callbacks are told
      // through onDestructiveMigration once the drops are done.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `userActivityPageCache`");
        db.execSQL("DROP TABLE IF EXISTS `userData`");
        db.execSQL("DROP TABLE IF EXISTS `workouts`");
        db.execSQL("DROP TABLE IF EXISTS `workoutsPageCache`");
        final List<? extends RoomDatabase.Callback> _callbacks = FormDatabase_Impl.this.mCallbacks;
        // mCallbacks may be null when no callbacks were registered, so each callback loop in this
        // delegate is guarded.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Does no schema work of its own. It only passes the creation event on to any registered
      // callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = FormDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs after creation or migration and validation have finished, so callbacks get a database
      // whose schema has been checked.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored on the database object before internalInitInvalidationTracker and the callbacks run.
        FormDatabase_Impl.this.mDatabase = db;
        FormDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = FormDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // No work is needed after a migration. onValidateSchema does the checking.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Removes the FTS sync triggers before migrations run so that they cannot fire against
      // tables that are being changed. This schema declares no FTS tables.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected layout of each table with the layout read from the file, in creation
      // order. It returns at the first table that differs, so later tables are not checked in that
      // pass.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity of 18 equals the number of columns put below. The other maps are sized the
        // same way: 5, 3, 41 and 4.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(18);
        // The arguments are the column name, the declared type, whether it is NOT NULL, its
        // position in the primary key (0 means not part of it) and its default value (null here).
        // id is position 1 because it is the only key column.
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsUsers.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        // gender is false for NOT NULL, which matches the plain TEXT in the CREATE statement.
        // photo and updatedAt follow the same pattern.
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsUsers.put("measurementSystem", new TableInfo.Column("measurementSystem", "TEXT", true, 0, null, 1));
        _columnsUsers.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsUsers.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        _columnsUsers.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
        _columnsUsers.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsUsers.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, 1));
        _columnsUsers.put("private", new TableInfo.Column("private", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("followingCount", new TableInfo.Column("followingCount", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("followersCount", new TableInfo.Column("followersCount", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("primaryClub", new TableInfo.Column("primaryClub", "TEXT", true, 0, null, 1));
        _columnsUsers.put("relations", new TableInfo.Column("relations", "TEXT", true, 0, null, 1));
        _columnsUsers.put("promotions", new TableInfo.Column("promotions", "TEXT", true, 0, null, 1));
        _columnsUsers.put("isInvalid", new TableInfo.Column("isInvalid", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        // Both sets are empty, so this table is expected to have no foreign keys and no indices.
        // The same holds for every other table below.
        final HashSet _foreignKeysUsers = new HashSet(0);
        final HashSet _indicesUsers = new HashSet(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // Reads the real columns, foreign keys and indices from the open database so they can be
        // compared with the expected TableInfo.
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          // The message names the table and its entity class and prints both layouts, which lets a
          // failed validation be traced to the columns that differ.
          return new RoomOpenHelper.ValidationResult(false, "users(com.lorvitia.formandroid.model.user.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsUserActivityPageCache = new HashMap<String, TableInfo.Column>(5);
        // userId is at key position 1 and currentCursor at position 2. This matches the order in
        // PRIMARY KEY(`userId`, `currentCursor`), and swapping the two numbers would fail
        // validation.
        _columnsUserActivityPageCache.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUserActivityPageCache.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsUserActivityPageCache.put("paging", new TableInfo.Column("paging", "TEXT", true, 0, null, 1));
        _columnsUserActivityPageCache.put("currentCursor", new TableInfo.Column("currentCursor", "TEXT", true, 2, null, 1));
        _columnsUserActivityPageCache.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysUserActivityPageCache = new HashSet(0);
        final HashSet _indicesUserActivityPageCache = new HashSet(0);
        final TableInfo _infoUserActivityPageCache = new TableInfo("userActivityPageCache", _columnsUserActivityPageCache, _foreignKeysUserActivityPageCache, _indicesUserActivityPageCache);
        final TableInfo _existingUserActivityPageCache = TableInfo.read(db, "userActivityPageCache");
        if (!_infoUserActivityPageCache.equals(_existingUserActivityPageCache)) {
          return new RoomOpenHelper.ValidationResult(false, "userActivityPageCache(com.lorvitia.formandroid.database.entity.UserActivityPageCache).\n"
                  + " Expected:\n" + _infoUserActivityPageCache + "\n"
                  + " Found:\n" + _existingUserActivityPageCache);
        }
        final HashMap<String, TableInfo.Column> _columnsUserData = new HashMap<String, TableInfo.Column>(3);
        _columnsUserData.put("dataKey", new TableInfo.Column("dataKey", "TEXT", true, 1, null, 1));
        _columnsUserData.put("dataValue", new TableInfo.Column("dataValue", "TEXT", true, 0, null, 1));
        _columnsUserData.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysUserData = new HashSet(0);
        final HashSet _indicesUserData = new HashSet(0);
        final TableInfo _infoUserData = new TableInfo("userData", _columnsUserData, _foreignKeysUserData, _indicesUserData);
        final TableInfo _existingUserData = TableInfo.read(db, "userData");
        if (!_infoUserData.equals(_existingUserData)) {
          return new RoomOpenHelper.ValidationResult(false, "userData(com.lorvitia.formandroid.database.entity.UserData).\n"
                  + " Expected:\n" + _infoUserData + "\n"
                  + " Found:\n" + _existingUserData);
        }
        // 41 columns are expected. This count has to match the workouts CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsWorkouts = new HashMap<String, TableInfo.Column>(41);
        _columnsWorkouts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsWorkouts.put("goal", new TableInfo.Column("goal", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("lengthDistances", new TableInfo.Column("lengthDistances", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        // REAL with notNull true matches `distance` REAL NOT NULL. It is the only column in the
        // schema validated as REAL.
        _columnsWorkouts.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsWorkouts.put("intensityLevel", new TableInfo.Column("intensityLevel", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("equipment", new TableInfo.Column("equipment", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("calvoZoFocusModes", new TableInfo.Column("calvoZoFocusModes", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isSample", new TableInfo.Column("isSample", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isSavable", new TableInfo.Column("isSavable", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("setGroups", new TableInfo.Column("setGroups", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("savedAt", new TableInfo.Column("savedAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("similarWorkouts", new TableInfo.Column("similarWorkouts", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("workoutUrl", new TableInfo.Column("workoutUrl", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("isSwimmersEnabled", new TableInfo.Column("isSwimmersEnabled", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isCommentsEnabled", new TableInfo.Column("isCommentsEnabled", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("swimmersCount", new TableInfo.Column("swimmersCount", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("recentSwimmers", new TableInfo.Column("recentSwimmers", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("lastUpdatedAt", new TableInfo.Column("lastUpdatedAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("workoutCreatorId", new TableInfo.Column("workoutCreatorId", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("lastSwumByUserAt", new TableInfo.Column("lastSwumByUserAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("lastSwumActivityId", new TableInfo.Column("lastSwumActivityId", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("isSwumByUser", new TableInfo.Column("isSwumByUser", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("scheduledAt", new TableInfo.Column("scheduledAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("userLastSync", new TableInfo.Column("userLastSync", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("importedWorkoutStatus", new TableInfo.Column("importedWorkoutStatus", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("importedWorkoutReviewState", new TableInfo.Column("importedWorkoutReviewState", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("metadataChangedAt", new TableInfo.Column("metadataChangedAt", "TEXT", false, 0, null, 1));
        _columnsWorkouts.put("isStructuralChange", new TableInfo.Column("isStructuralChange", "INTEGER", true, 0, null, 1));
        _columnsWorkouts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("drillVideoNames", new TableInfo.Column("drillVideoNames", "TEXT", true, 0, null, 1));
        _columnsWorkouts.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysWorkouts = new HashSet(0);
        final HashSet _indicesWorkouts = new HashSet(0);
        final TableInfo _infoWorkouts = new TableInfo("workouts", _columnsWorkouts, _foreignKeysWorkouts, _indicesWorkouts);
        final TableInfo _existingWorkouts = TableInfo.read(db, "workouts");
        if (!_infoWorkouts.equals(_existingWorkouts)) {
          return new RoomOpenHelper.ValidationResult(false, "workouts(com.lorvitia.formandroid.model.workouts.WorkoutDetails).\n"
                  + " Expected:\n" + _infoWorkouts + "\n"
                  + " Found:\n" + _existingWorkouts);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkoutsPageCache = new HashMap<String, TableInfo.Column>(4);
        _columnsWorkoutsPageCache.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsWorkoutsPageCache.put("paging", new TableInfo.Column("paging", "TEXT", true, 0, null, 1));
        // Here currentCursor is key position 1 because it is the only key column in this table.
        _columnsWorkoutsPageCache.put("currentCursor", new TableInfo.Column("currentCursor", "TEXT", true, 1, null, 1));
        _columnsWorkoutsPageCache.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysWorkoutsPageCache = new HashSet(0);
        final HashSet _indicesWorkoutsPageCache = new HashSet(0);
        final TableInfo _infoWorkoutsPageCache = new TableInfo("workoutsPageCache", _columnsWorkoutsPageCache, _foreignKeysWorkoutsPageCache, _indicesWorkoutsPageCache);
        final TableInfo _existingWorkoutsPageCache = TableInfo.read(db, "workoutsPageCache");
        if (!_infoWorkoutsPageCache.equals(_existingWorkoutsPageCache)) {
          return new RoomOpenHelper.ValidationResult(false, "workoutsPageCache(com.lorvitia.formandroid.database.entity.WorkoutsPageCache).\n"
                  + " Expected:\n" + _infoWorkoutsPageCache + "\n"
                  + " Found:\n" + _existingWorkoutsPageCache);
        }
        // Reached only when all five tables match. The null message is not used when validation
        // succeeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dcc32caa3ee6e3feb42d196ebc0fb0ee", "84577017be063d85ae07bedc9d739942");
    // Builds the helper configuration from the context and database name. It attaches
    // _openCallback so that open, create and upgrade events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory taken from the Room configuration decides which SQLite helper implementation is
    // created.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that watches the named tables for writes so that observers of those tables
   * can be notified.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist. The names passed below must cover every data table created
    // in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names listed here must be spelled exactly like the tables in createAllTables. A table
    // left out would not trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","userActivityPageCache","userData","workouts","workoutsPageCache");
  }

  /**
   * Empties all five tables but keeps their structure and the master table's hash.
   */
  @Override
  public void clearAllTables() {
    // assertNotMainThread runs before the writable database is fetched and before beginTransaction opens the block in which the
    // deletes run.
    super.assertNotMainThread();
    // Fetching the writable database also opens it, and the schema creation or validation above
    // runs at that point if it has not already.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `userActivityPageCache`");
      _db.execSQL("DELETE FROM `userData`");
      _db.execSQL("DELETE FROM `workouts`");
      _db.execSQL("DELETE FROM `workoutsPageCache`");
      // If any DELETE throws, setTransactionSuccessful is skipped and the finally block still runs.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint query returns a cursor, and it is closed at once so the result set is not
      // left open. The checkpoint writes logged pages into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so it runs only after endTransaction and only when inTransaction
      // returns false.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to a list of type converter classes. Each list is returned by a static
   * method on that DAO's implementation class.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.emptyList());
    _typeConvertersMap.put(UserActivityDao.class, UserActivityDaoImpl.emptyList());
    _typeConvertersMap.put(UserDataDao.class, UserDataDaoImpl.emptyList());
    // The PageCacheDao key takes its list from WorkoutDaoImpl.emptyWorkoutList, which matches
    // getWorkoutDao building a WorkoutDaoImpl for that interface.
    _typeConvertersMap.put(PageCacheDao.class, WorkoutDaoImpl.emptyWorkoutList());
    _typeConvertersMap.put(WorkoutsPageCacheDao.class, WorkoutsPageCacheDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so the database declares no auto-migration specs.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so this class supplies no auto-migrations for any version change.
   */
  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  /**
   * Uses double-checked locking. The first read skips the lock once the DAO exists. Otherwise the
   * field is checked again under the lock, so two threads never build two instances, and every
   * caller gets the same DAO.
   */
  @Override
  public UserActivityDao getUserActivityDao() {
    if (userActivityPageCacheDao != null) {
      return userActivityPageCacheDao;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have set the field while this one
        // was waiting for the lock.
        if(userActivityPageCacheDao == null) {
          userActivityPageCacheDao = new UserActivityDaoImpl(this);
        }
        return userActivityPageCacheDao;
      }
    }
  }

  /**
   * The same lazy, locked creation as getUserActivityDao, which builds a UserDaoImpl around this
   * database.
   */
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

  /**
   * The same double-checked pattern, which creates UserDataDaoImpl once and reuses it.
   */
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
   * Returns the PageCacheDao interface but builds a WorkoutDaoImpl, and caches it in workoutsDao.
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

  /**
   * The same double-checked pattern, which builds WorkoutsPageCacheDaoImpl around this database.
   */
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
