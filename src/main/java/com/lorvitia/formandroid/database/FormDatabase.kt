/*
 * Defines the app's Room database: five entity tables at schema version 17, with DbConverter
 * turning model and list fields into TEXT columns. getInstance lazily builds one shared instance
 * under a lock, and every later caller gets that same object. When an older file is opened, Room
 * runs the registered migrations one version step at a time, each adding a table or columns. It
 * drops and recreates the tables when no path reaches version 17.
 */
package com.lorvitia.formandroid.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.dao.PageCacheDao
import app.database.dao.UserActivityDao
import app.database.dao.UserDao
import app.database.dao.UserDataDao
import app.database.dao.WorkoutsPageCacheDao
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.database.entity.KeyValueEntity
import com.lorvitia.formandroid.database.entity.UserActivityPageCache
import com.lorvitia.formandroid.database.entity.WorkoutsPageCache
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.user.User

/**
 * On open, Room compares this version with the one stored in the file, so raising it needs a
 * migration path from earlier versions, or the destructive fallback set in createDatabase takes
 * over.
 */
@Database(
    entities = [
        User::class,
        KeyValueEntity::class,
        WorkoutsPageCache::class,
        WorkoutDetails::class,
        UserActivityPageCache::class,
    ],
    version = 17
)
@TypeConverters(DbConverter::class)
abstract class FormDatabase : RoomDatabase() {
    abstract val userDao: UserDao
    abstract val userDataDao: UserDataDao
    abstract val workoutsPageCacheDao: WorkoutsPageCacheDao
    abstract val workoutDao: PageCacheDao
    abstract val userActivityDao: UserActivityDao


    companion object FormDatabaseCompanion {

        @Volatile
        private var instance: FormDatabase? = null

        /**
         * The first check skips the lock once the database is built, and the second check inside
         * synchronized stops a waiting thread from building again; e.g. threads A and B both see
         * null, A takes the lock and builds, then B enters, finds A's instance and returns it.
         */
        fun getInstance(): FormDatabase {
            return instance ?: synchronized(this) {
                // The application context is read only on this first build; later calls never
                // touch it.
                instance ?: createDatabase(FormAndroid_Application.appContext).also { instance = it }
            }
        }

        /**
         * SQLite refuses to add a NOT NULL column without a non-null default, because existing
         * rows need a value; the same rule accounts for the DEFAULT clauses in the later
         * migrations.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE users ADD COLUMN promotions TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // After migrating, Room checks each table against its entity and throws if they
                // differ, so this SQL must match the schema Room expects, column types and
                // nullability included. IF NOT EXISTS lets the statement succeed when the table
                // already exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `userData` (`dataKey` TEXT NOT NULL, `dataValue` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`dataKey`))")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `workouts` (`drillVideoNames` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `goal` TEXT NOT NULL, `description` TEXT NOT NULL, `lengthDistances` TEXT NOT NULL, `duration` TEXT, `distance` REAL NOT NULL, `intensityLevel` TEXT NOT NULL, `equipment` TEXT NOT NULL, `categories` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, `setGroups` TEXT NOT NULL, `savedAt` TEXT, `updatedAt` INTEGER, PRIMARY KEY(`id`))")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // A nullable column such as images needs no default; existing rows simply get
                // NULL.
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `images` TEXT")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isNew` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rows take 1 here, as they do for isSavable in 7→8, while the other
                // integer flags added in these migrations start at 0.
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isPublished` INTEGER NOT NULL DEFAULT 1")
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isSample` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `similarWorkouts` TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isSavable` INTEGER NOT NULL DEFAULT 1")
            }
        }

        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `workoutUrl` TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // currentCursor is the primary key, so the table holds at most one cached page per
                // cursor value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `workoutsPageCache` (`data` TEXT NOT NULL, `paging` TEXT NOT NULL, `currentCursor` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`currentCursor`))")
            }
        }

        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isSwimmersEnabled` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isCommentsEnabled` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `swimmersCount` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `commentsCount` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `recentSwimmers` TEXT NOT NULL DEFAULT ''")
                // DEFAULT NULL has the same effect as giving no default, so this column and
                // workoutCreatorId below both start as NULL on existing rows.
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `lastUpdatedAt` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `workoutCreatorId` TEXT")
            }
        }

        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isSwumByUser` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `lastSwumByUserAt` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `lastSwumActivityId` TEXT")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isBookmarked` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `origin` TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `scheduledAt` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `userLastSync` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `importedWorkoutStatus` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `importedWorkoutReviewState` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `metadataChangedAt` TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `isStructuralChange` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Like the other TEXT NOT NULL columns added to workouts, existing rows receive an
                // empty string rather than NULL.
                db.execSQL("ALTER TABLE `workouts` ADD COLUMN `calvoZoFocusModes` TEXT NOT NULL DEFAULT ''")
            }
        }

        private fun createDatabase(ctx: Context): FormDatabase {
            // The file name decides which on-disk database is opened; changing it would leave the
            // old file in place and start an empty one.
            return Room.databaseBuilder(ctx, FormDatabase::class.java, "FormDatabase.db")
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11,
                    MIGRATION_11_12,
                    MIGRATION_12_13,
                    MIGRATION_13_14,
                    MIGRATION_14_15,
                )
                .fallbackToDestructiveMigration()
                .build()
        }

    }
}
