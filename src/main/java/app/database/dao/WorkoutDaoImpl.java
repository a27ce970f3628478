/*
 * Stores and reads workout rows in a Room-managed SQLite table named workouts, with each
 * WorkoutDetails object spread over 41 columns. Writes go through compiled statements whose bind
 * code uses one shared DbConverter to turn nested values (lists, images, durations, instants) into
 * text, and stores booleans as 0 or 1. Reads run a SELECT when the returned RxJava Single is
 * subscribed, then rebuild each object column by column, using the same converter in reverse. Two
 * flag columns divide the table for callers: rows with isSaved set are listed by observeLatest and
 * cleared by clearCache, and rows with isSample set are listed by observeAll and cleared by clear.
 * Neither clear deletes rows, so a row can still be fetched by id afterwards. Each write method
 * opens and closes its own transaction and first asserts that no suspending Room transaction is in
 * the way.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvitia.formandroid.database.DbConverter;
import com.lorvitia.formandroid.database.TimestampedEntity;
import com.lorvitia.formandroid.model.workouts.WorkoutDetails;
import com.lorvitia.formandroid.model.workouts.WorkoutDuration;
import com.lorvitia.formandroid.model.workouts.WorkoutImages;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

/**
 * Implements the PageCacheDao operations over the workouts table. insertEntity and insertEntities
 * accept the interface's TimestampedEntity type, but they only work for WorkoutDetails instances.
 * Every query string, bind index and cursor reader here depends on the same column list. Adding or
 * reordering a column therefore means editing the insert and update SQL, both 41-column bindEntity
 * methods and all three cursor readers together.
 */
public final class WorkoutDaoImpl implements PageCacheDao {
    /**
     * Room database that owns the connection and the transactions. Every adapter and shared
     * statement below is created against it, and the readers query it from inside their Callable
     * only when a Single is subscribed.
     */
    private final RoomDatabase database;

    /**
     * One converter instance is shared by both bind methods and all three readers, so text written
     * for a column is parsed back by the matching to... method of the same object. When a
     * ...ToString call returns null, the column is stored as SQL NULL. A NULL column is handed
     * back to the parser as a null string.
     */
    private final DbConverter dbConverter = new DbConverter();

    /**
     * Compiled INSERT OR REPLACE statement for WorkoutDetails, used by insert and insertAll inside
     * a transaction. Values are not part of the SQL text. They are bound per entity in bindEntity
     * each time the statement is run.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Deletes one row by id. Its statement binds only the id, so every other field of the object
     * passed in has no effect on which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Rewrites all 41 columns of the row whose id equals the object's id. UPDATE OR ABORT means a
     * constraint violation aborts that statement and undoes its changes, instead of replacing some
     * other row.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Removes every row of workouts unconditionally; its SQL has no WHERE clause.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Resets isSaved to 0 on all rows. clearCache runs it, after which observeLatest finds nothing
     * until workouts with isSaved set are inserted again.
     */
    private final SharedSQLiteStatement clearSavedStatement;
    /**
     * Resets isSample to 0 on all rows. clear runs it, which empties what observeAll returns
     * without deleting any row.
     */
    private final SharedSQLiteStatement clearSamplesStatement;

    /**
     * Only builds the adapter and statement objects; none of the SQL strings is executed here.
     * Each anonymous subclass is an inner class of this DAO, which is how their bind methods reach
     * dbConverter.
     */
    public WorkoutDaoImpl(RoomDatabase database) {
        this.database = database;

        this.insertionAdapter = new EntityInsertionAdapter<WorkoutDetails>(database) {
            @Override
            protected String createQuery() {
                // The column list and the placeholder list both have 41 entries, and bindEntity
                // fills placeholder N from the Nth column named here, so the two must be reordered
                // together. With OR REPLACE, SQLite deletes any existing row that would break a
                // uniqueness or primary-key constraint and inserts the new one. Inserting a
                // workout that is already stored therefore overwrites all of its columns rather
                // than failing.
                return "INSERT OR REPLACE INTO `workouts` (`id`,`goal`,`description`,`lengthDistances`,`duration`,`distance`,`intensityLevel`,`equipment`,`calvoZoFocusModes`,`categories`,`isSaved`,`isNew`,`isPublished`,`isSample`,`isSavable`,`images`,`setGroups`,`savedAt`,`similarWorkouts`,`workoutUrl`,`isSwimmersEnabled`,`isCommentsEnabled`,`swimmersCount`,`commentsCount`,`recentSwimmers`,`lastUpdatedAt`,`workoutCreatorId`,`lastSwumByUserAt`,`lastSwumActivityId`,`isSwumByUser`,`isBookmarked`,`origin`,`scheduledAt`,`userLastSync`,`importedWorkoutStatus`,`importedWorkoutReviewState`,`metadataChangedAt`,`isStructuralChange`,`name`,`drillVideoNames`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, WorkoutDetails o) {
                // Room calls this override for each entity. The cast repeats what the generic type
                // already guarantees and just forwards to bindEntity.
                bindEntity(supportSQLiteStatement, (WorkoutDetails) o);
            }

            // Binds placeholders 1 to 41 in column order. Plain strings are bound directly or as
            // NULL. Structured fields are first turned into a string by dbConverter, and that
            // result is null-checked rather than the field itself. Booleans become 1 or 0, and
            // primitive numbers are bound as numbers that are never NULL.
            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, WorkoutDetails o) {
                // A null id is bound as NULL rather than skipped, so placeholder 1 is always set
                // and every later index keeps its position.
                if (o.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, o.getId());
                }

                if (o.getGoal() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, o.getGoal());
                }

                if (o.getDescription() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, o.getDescription());
                }

                // tmp is reused for every converted column. Each assignment replaces it before its
                // null check, so no value from one column can leak into the next.
                String tmp = dbConverter.workoutLengthDistanceListToString(o.getLengthDistances());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, tmp);
                }

                // The duration object is stored as converter text in a single column and rebuilt
                // by toWorkoutDuration on read.
                tmp = dbConverter.workoutDurationToString(o.getDuration());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, tmp);
                }

                // distance is a primitive double with no NULL branch, so every stored row holds a
                // number in this column.
                supportSQLiteStatement.bindDouble(6, o.getDistance());
                if (o.getIntensityLevel() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, o.getIntensityLevel());
                }

                tmp = dbConverter.workoutEquipmentListToString(o.getEquipment());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, tmp);
                }

                // Focus modes and categories both go through stringListToString, so the two
                // columns share one text format and both are read back with toStringList.
                tmp = dbConverter.stringListToString(o.getCalvoZoFocusModes());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, tmp);
                }

                tmp = dbConverter.stringListToString(o.getCategories());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, tmp);
                }

                // Each flag becomes 1L or 0L, and the readers turn any nonzero value back into
                // true. A workout with isSaved true and isSample false stores 1 at index 11 and 0
                // at index 14, and comes back unchanged.
                supportSQLiteStatement.bindLong(11, o.isSaved() ? 1L : 0L);
                supportSQLiteStatement.bindLong(12, o.isNew() ? 1L : 0L);
                supportSQLiteStatement.bindLong(13, o.isPublished() ? 1L : 0L);
                supportSQLiteStatement.bindLong(14, o.isSample() ? 1L : 0L);
                supportSQLiteStatement.bindLong(15, o.isSavable() ? 1L : 0L);
                // Images are one object serialized into one text column, parsed back by
                // toWorkoutImages.
                tmp = dbConverter.workoutImagesToString(o.getImages());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, tmp);
                }

                tmp = dbConverter.workoutSetGroupListToString(o.getSetGroups());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, tmp);
                }

                // Instants are stored as converter-produced text, not as numbers, so reading them
                // requires the matching toInstant. When the converter returns null, NULL is bound
                // at index 18.
                tmp = dbConverter.instantToString(o.getSavedAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, tmp);
                }

                // Similar workouts are nested WorkoutDetails serialized into one text column of
                // this row. This statement does not insert them as rows of their own.
                tmp = dbConverter.workoutDetailsListToString(o.getSimilarWorkouts());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, tmp);
                }

                if (o.getWorkoutUrl() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, o.getWorkoutUrl());
                }

                supportSQLiteStatement.bindLong(21, o.isSwimmersEnabled() ? 1L : 0L);
                supportSQLiteStatement.bindLong(22, o.isCommentsEnabled() ? 1L : 0L);
                // The int counts are widened to long for bindLong. The readers use getInt, so the
                // round trip assumes the values stay within int range, which they do when they
                // come from these int getters.
                supportSQLiteStatement.bindLong(23, (long) o.getSwimmersCount());
                supportSQLiteStatement.bindLong(24, (long) o.getCommentsCount());
                // Recent swimmers become one text column here and are parsed back by
                // toRecentSwimmers.
                tmp = dbConverter.recentSwimmersToString(o.getRecentSwimmers());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, tmp);
                }

                tmp = dbConverter.instantToString(o.getLastUpdatedAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, tmp);
                }

                if (o.getWorkoutCreatorId() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, o.getWorkoutCreatorId());
                }

                tmp = dbConverter.instantToString(o.getLastSwumByUserAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, tmp);
                }

                if (o.getLastSwumActivityId() == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, o.getLastSwumActivityId());
                }

                supportSQLiteStatement.bindLong(30, o.isSwumByUser() ? 1L : 0L);
                supportSQLiteStatement.bindLong(31, o.isBookmarked() ? 1L : 0L);
                if (o.getOrigin() == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, o.getOrigin());
                }

                tmp = dbConverter.instantToString(o.getScheduledAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(33);
                } else {
                    supportSQLiteStatement.bindString(33, tmp);
                }

                tmp = dbConverter.instantToString(o.getUserLastSync());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(34);
                } else {
                    supportSQLiteStatement.bindString(34, tmp);
                }

                // Status and review state are plain ints with no NULL branch, bound as integers at
                // 35 and 36 and read back with getInt.
                supportSQLiteStatement.bindLong(35, (long) o.getImportedWorkoutStatus());
                supportSQLiteStatement.bindLong(36, (long) o.getImportedWorkoutReviewState());
                tmp = dbConverter.instantToString(o.getMetadataChangedAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(37);
                } else {
                    supportSQLiteStatement.bindString(37, tmp);
                }

                supportSQLiteStatement.bindLong(38, o.isStructuralChange() ? 1L : 0L);
                if (o.getName() == null) {
                    supportSQLiteStatement.bindNull(39);
                } else {
                    supportSQLiteStatement.bindString(39, o.getName());
                }

                // Drill video names use the same string-list format as focus modes and categories.
                tmp = dbConverter.stringListToString(o.getDrillVideoNames());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(40);
                } else {
                    supportSQLiteStatement.bindString(40, tmp);
                }

                // Unlike the Instant columns, updatedAt is a boxed Long stored as an integer. A
                // null value becomes NULL, so the readers can give back null instead of 0.
                if (o.getUpdatedAt() == null) {
                    supportSQLiteStatement.bindNull(41);
                } else {
                    supportSQLiteStatement.bindLong(41, o.getUpdatedAt());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WorkoutDetails>(database) {
            @Override
            protected String createQuery() {
                // Matches on id only. If the bound id is null, comparing with NULL is never true
                // in SQL, so no row is deleted.
                return "DELETE FROM `workouts` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, WorkoutDetails object) {
                bindEntity(supportSQLiteStatement, (WorkoutDetails) object);
            }

            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, WorkoutDetails object) {
                // Binds only placeholder 1. The single placeholder in the query above is all this
                // statement needs.
                if (object.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, object.getId());
                }

            }
        };this.updateAdapter = new EntityDeletionOrUpdateAdapter<WorkoutDetails>(database) {
            @Override
            protected String createQuery() {
                // 42 placeholders. The first 41 set every column in the same order as the insert,
                // and the 42nd selects the row by id.
                return "UPDATE OR ABORT `workouts` SET `id` = ?,`goal` = ?,`description` = ?,`lengthDistances` = ?,`duration` = ?,`distance` = ?,`intensityLevel` = ?,`equipment` = ?,`calvoZoFocusModes` = ?,`categories` = ?,`isSaved` = ?,`isNew` = ?,`isPublished` = ?,`isSample` = ?,`isSavable` = ?,`images` = ?,`setGroups` = ?,`savedAt` = ?,`similarWorkouts` = ?,`workoutUrl` = ?,`isSwimmersEnabled` = ?,`isCommentsEnabled` = ?,`swimmersCount` = ?,`commentsCount` = ?,`recentSwimmers` = ?,`lastUpdatedAt` = ?,`workoutCreatorId` = ?,`lastSwumByUserAt` = ?,`lastSwumActivityId` = ?,`isSwumByUser` = ?,`isBookmarked` = ?,`origin` = ?,`scheduledAt` = ?,`userLastSync` = ?,`importedWorkoutStatus` = ?,`importedWorkoutReviewState` = ?,`metadataChangedAt` = ?,`isStructuralChange` = ?,`name` = ?,`drillVideoNames` = ?,`updatedAt` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, WorkoutDetails o) {
                bindEntity(supportSQLiteStatement, (WorkoutDetails) o);
            }

            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, WorkoutDetails o) {
                // Same binding as the insertion adapter for indexes 1 to 41. The two bodies must
                // change together, or an update would write values into the wrong columns.
                if (o.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, o.getId());
                }

                if (o.getGoal() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, o.getGoal());
                }

                if (o.getDescription() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, o.getDescription());
                }

                String tmp = dbConverter.workoutLengthDistanceListToString(o.getLengthDistances());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, tmp);
                }

                tmp = dbConverter.workoutDurationToString(o.getDuration());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, tmp);
                }

                supportSQLiteStatement.bindDouble(6, o.getDistance());
                if (o.getIntensityLevel() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, o.getIntensityLevel());
                }

                tmp = dbConverter.workoutEquipmentListToString(o.getEquipment());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, tmp);
                }

                tmp = dbConverter.stringListToString(o.getCalvoZoFocusModes());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, tmp);
                }

                tmp = dbConverter.stringListToString(o.getCategories());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, tmp);
                }

                supportSQLiteStatement.bindLong(11, o.isSaved() ? 1L : 0L);
                supportSQLiteStatement.bindLong(12, o.isNew() ? 1L : 0L);
                supportSQLiteStatement.bindLong(13, o.isPublished() ? 1L : 0L);
                supportSQLiteStatement.bindLong(14, o.isSample() ? 1L : 0L);
                supportSQLiteStatement.bindLong(15, o.isSavable() ? 1L : 0L);
                tmp = dbConverter.workoutImagesToString(o.getImages());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, tmp);
                }

                tmp = dbConverter.workoutSetGroupListToString(o.getSetGroups());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, tmp);
                }

                tmp = dbConverter.instantToString(o.getSavedAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, tmp);
                }

                tmp = dbConverter.workoutDetailsListToString(o.getSimilarWorkouts());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, tmp);
                }

                if (o.getWorkoutUrl() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, o.getWorkoutUrl());
                }

                supportSQLiteStatement.bindLong(21, o.isSwimmersEnabled() ? 1L : 0L);
                supportSQLiteStatement.bindLong(22, o.isCommentsEnabled() ? 1L : 0L);
                supportSQLiteStatement.bindLong(23, (long) o.getSwimmersCount());
                supportSQLiteStatement.bindLong(24, (long) o.getCommentsCount());
                tmp = dbConverter.recentSwimmersToString(o.getRecentSwimmers());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, tmp);
                }

                tmp = dbConverter.instantToString(o.getLastUpdatedAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, tmp);
                }

                if (o.getWorkoutCreatorId() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, o.getWorkoutCreatorId());
                }

                tmp = dbConverter.instantToString(o.getLastSwumByUserAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, tmp);
                }

                if (o.getLastSwumActivityId() == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, o.getLastSwumActivityId());
                }

                supportSQLiteStatement.bindLong(30, o.isSwumByUser() ? 1L : 0L);
                supportSQLiteStatement.bindLong(31, o.isBookmarked() ? 1L : 0L);
                if (o.getOrigin() == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, o.getOrigin());
                }

                tmp = dbConverter.instantToString(o.getScheduledAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(33);
                } else {
                    supportSQLiteStatement.bindString(33, tmp);
                }

                tmp = dbConverter.instantToString(o.getUserLastSync());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(34);
                } else {
                    supportSQLiteStatement.bindString(34, tmp);
                }

                supportSQLiteStatement.bindLong(35, (long) o.getImportedWorkoutStatus());
                supportSQLiteStatement.bindLong(36, (long) o.getImportedWorkoutReviewState());
                tmp = dbConverter.instantToString(o.getMetadataChangedAt());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(37);
                } else {
                    supportSQLiteStatement.bindString(37, tmp);
                }

                supportSQLiteStatement.bindLong(38, o.isStructuralChange() ? 1L : 0L);
                if (o.getName() == null) {
                    supportSQLiteStatement.bindNull(39);
                } else {
                    supportSQLiteStatement.bindString(39, o.getName());
                }

                tmp = dbConverter.stringListToString(o.getDrillVideoNames());
                if (tmp == null) {
                    supportSQLiteStatement.bindNull(40);
                } else {
                    supportSQLiteStatement.bindString(40, tmp);
                }

                if (o.getUpdatedAt() == null) {
                    supportSQLiteStatement.bindNull(41);
                } else {
                    supportSQLiteStatement.bindLong(41, o.getUpdatedAt());
                }

                // The WHERE id comes from the same object as the SET id at index 1, so this update
                // can only overwrite the row that already has this id; it cannot give a row a new
                // id. A null id matches no row, so nothing is updated.
                if (o.getId() == null) {
                    supportSQLiteStatement.bindNull(42);
                } else {
                    supportSQLiteStatement.bindString(42, o.getId());
                }

            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause: every workout row goes, whether saved, sample or neither.
                String query = "DELETE FROM workouts";
                return query;
            }
        };
        // Shared statements compile their SQL on first acquire and are then reused. Each acquire
        // must be paired with a release on the same object, which clearCache and clear do in a
        // finally.
        this.clearSavedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Applies to every row at once, with no id filter. Rows that were already 0 are
                // rewritten with the same value.
                String query = "UPDATE workouts SET isSaved = 0";
                return query;
            }
        };
        this.clearSamplesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Also applies to the whole table. Only the isSample flag changes; all other
                // columns of each row stay as they were.
                String query = "UPDATE workouts SET isSample = 0";
                return query;
            }
        };
    }

    /**
     * Casts to WorkoutDetails, so passing any other TimestampedEntity subtype throws
     * ClassCastException before any SQL runs.
     */
    @Override
    public void insertEntity(TimestampedEntity entity) {
        this.insert((WorkoutDetails) entity);
    }

    @Override
    public void insertEntities(TimestampedEntity[] entities) {
        // Casting the array itself requires its runtime type to be WorkoutDetails[] (or an array
        // of a subtype). A TimestampedEntity[] that merely holds WorkoutDetails elements still
        // throws ClassCastException.
        this.insertAll((WorkoutDetails[]) entities);
    }

    /**
     * Writes one workout in its own transaction. If insertionAdapter.insert throws,
     * setTransactionSuccessful is skipped, so endTransaction in the finally rolls the write back
     * and the exception reaches the caller.
     */
    public void insert(WorkoutDetails workoutDetails) {
        // Room's guard against running this blocking write while a suspending transaction is
        // active. It throws instead of going on to begin a second transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(workoutDetails);
            // Reached only when the insert returned normally. endTransaction commits only if this
            // flag was set before it runs.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Writes all given workouts in one transaction: if any row fails, none of them is kept. An
     * empty argument list still begins and commits a transaction that writes nothing. The
     * adapter's array insert rebinds its compiled statement once per element.
     */
    public void insertAll(WorkoutDetails... workoutDetails) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(workoutDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Looks up one workout by id. The id is bound as soon as this method is called, but the SELECT
     * only runs when the returned Single is subscribed. On success the Single emits a
     * WorkoutDetails; when there is no matching row it ends in an error instead of a value.
     */
    @Override
    public Single findByCursor(String id) {
        // Borrows a query object from Room's pool, sized for one argument. It is returned to the
        // pool only in finalize below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM workouts WHERE id == ?", 1);
        // SQL NULL never compares equal with ==, so a null id makes the query return no rows and
        // the Single fail with EmptyResultSetException.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }

        // The Callable runs once per subscription and queries the same bound statement again each
        // time. Because this is a Single, it emits once and does not follow later changes to the
        // table.
        return RxRoom.createSingle(new Callable<WorkoutDetails>() {
            @Override
            public WorkoutDetails call() {
                // Passes false for the copy option and no cancellation signal, so the cursor reads
                // straight from the database and has to be closed here, which the finally below
                // does.
                Cursor cursor = DBUtil.query(WorkoutDaoImpl.this.database, statement, false, null);
                WorkoutDetails _result;
                try {
                    // Column positions are looked up by name once, before any row is read. If the
                    // result lacks a column named here, this throws and the Single errors, rather
                    // than returning half-filled objects.
                    final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int columnGoal = CursorUtil.getColumnIndexOrThrow(cursor, "goal");
                    final int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int columnLengthDistances = CursorUtil.getColumnIndexOrThrow(cursor, "lengthDistances");
                    final int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    final int columnDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    final int columnIntensityLevel = CursorUtil.getColumnIndexOrThrow(cursor, "intensityLevel");
                    final int columnEquipment = CursorUtil.getColumnIndexOrThrow(cursor, "equipment");
                    final int columnCalvoZoFocusModes = CursorUtil.getColumnIndexOrThrow(cursor, "calvoZoFocusModes");
                    final int columnCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
                    final int columnIsSaved = CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
                    final int columnIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                    final int columnIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
                    final int columnIsSample = CursorUtil.getColumnIndexOrThrow(cursor, "isSample");
                    final int columnIsSavable = CursorUtil.getColumnIndexOrThrow(cursor, "isSavable");
                    final int columnImages = CursorUtil.getColumnIndexOrThrow(cursor, "images");
                    final int columnSetGroups = CursorUtil.getColumnIndexOrThrow(cursor, "setGroups");
                    final int columnSavedAt = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                    final int columnSimilarWorkouts = CursorUtil.getColumnIndexOrThrow(cursor, "similarWorkouts");
                    final int columnWorkoutUrl = CursorUtil.getColumnIndexOrThrow(cursor, "workoutUrl");
                    final int columnIsSwimmersEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isSwimmersEnabled");
                    final int columnIsCommentsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isCommentsEnabled");
                    final int columnSwimmersCount = CursorUtil.getColumnIndexOrThrow(cursor, "swimmersCount");
                    final int columnCommentsCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentsCount");
                    final int columnRecentSwimmers = CursorUtil.getColumnIndexOrThrow(cursor, "recentSwimmers");
                    final int columnLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAt");
                    final int columnWorkoutCreatorId = CursorUtil.getColumnIndexOrThrow(cursor, "workoutCreatorId");
                    final int columnLastSwumByUserAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastSwumByUserAt");
                    final int columnLastSwumActivityId = CursorUtil.getColumnIndexOrThrow(cursor, "lastSwumActivityId");
                    final int columnIsSwumByUser = CursorUtil.getColumnIndexOrThrow(cursor, "isSwumByUser");
                    final int columnIsBookmarked = CursorUtil.getColumnIndexOrThrow(cursor, "isBookmarked");
                    final int columnOrigin = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    final int columnScheduledAt = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledAt");
                    final int columnUserLastSync = CursorUtil.getColumnIndexOrThrow(cursor, "userLastSync");
                    final int columnImportedWorkoutStatus = CursorUtil.getColumnIndexOrThrow(cursor, "importedWorkoutStatus");
                    final int columnImportedWorkoutReviewState = CursorUtil.getColumnIndexOrThrow(cursor, "importedWorkoutReviewState");
                    final int columnMetadataChangedAt = CursorUtil.getColumnIndexOrThrow(cursor, "metadataChangedAt");
                    final int columnIsStructuralChange = CursorUtil.getColumnIndexOrThrow(cursor, "isStructuralChange");
                    final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int columnDrillVideoNames = CursorUtil.getColumnIndexOrThrow(cursor, "drillVideoNames");
                    final int columnUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // Only the first row is used. The query filters by id, so extra rows appear
                    // only if the table holds duplicate ids, and those are ignored.
                    if (cursor.moveToFirst()) {
                        final String tmpId;
                        if (cursor.isNull(columnId)) {
                            tmpId = null;
                        } else {
                            tmpId = cursor.getString(columnId);
                        }
                        final String tmpGoal;
                        if (cursor.isNull(columnGoal)) {
                            tmpGoal = null;
                        } else {
                            tmpGoal = cursor.getString(columnGoal);
                        }
                        final String tmpDescription;
                        if (cursor.isNull(columnDescription)) {
                            tmpDescription = null;
                        } else {
                            tmpDescription = cursor.getString(columnDescription);
                        }
                        final String tmpLengthDistances;
                        if (cursor.isNull(columnLengthDistances)) {
                            tmpLengthDistances = null;
                        } else {
                            tmpLengthDistances = cursor.getString(columnLengthDistances);
                        }
                        // Each structured column is read as raw text, which may be null, and
                        // passed to the matching dbConverter parser. What a null or unreadable
                        // string turns into is decided by the converter, not here.
                        final List tmpEditLengthDistances;
                        tmpEditLengthDistances = dbConverter.toWorkoutLengthDistanceList(tmpLengthDistances);
                        final String tmpDuration;
                        if (cursor.isNull(columnDuration)) {
                            tmpDuration = null;
                        } else {
                            tmpDuration = cursor.getString(columnDuration);
                        }
                        final WorkoutDuration tmpTempDuration;
                        // A NULL duration column reaches toWorkoutDuration as null. The
                        // constructor then receives whatever that call returns.
                        tmpTempDuration = dbConverter.toWorkoutDuration(tmpDuration);
                        final double tmpDistance;
                        tmpDistance = cursor.getDouble(columnDistance);
                        final String tmpIntensityLevel;
                        if (cursor.isNull(columnIntensityLevel)) {
                            tmpIntensityLevel = null;
                        } else {
                            tmpIntensityLevel = cursor.getString(columnIntensityLevel);
                        }
                        final String tmpEquipment;
                        if (cursor.isNull(columnEquipment)) {
                            tmpEquipment = null;
                        } else {
                            tmpEquipment = cursor.getString(columnEquipment);
                        }
                        final List tmpTempEquipment;
                        tmpTempEquipment = dbConverter.toWorkoutEquipmentList(tmpEquipment);
                        final String tmpCalvoZoFocusModes;
                        if (cursor.isNull(columnCalvoZoFocusModes)) {
                            tmpCalvoZoFocusModes = null;
                        } else {
                            tmpCalvoZoFocusModes = cursor.getString(columnCalvoZoFocusModes);
                        }
                        final List tmpEditCalvoZoFocusModes;
                        tmpEditCalvoZoFocusModes = dbConverter.toStringList(tmpCalvoZoFocusModes);
                        final String tmpCategories;
                        if (cursor.isNull(columnCategories)) {
                            tmpCategories = null;
                        } else {
                            tmpCategories = cursor.getString(columnCategories);
                        }
                        final List tmpEditCategories;
                        tmpEditCategories = dbConverter.toStringList(tmpCategories);
                        final boolean tmpIsSaved;
                        final int tmpIsSaved_1;
                        tmpIsSaved_1 = cursor.getInt(columnIsSaved);
                        // Any nonzero integer reads as true. A stored 1 gives true, and so would
                        // any other nonzero value; 0 gives false.
                        tmpIsSaved = tmpIsSaved_1 != 0;
                        final boolean tmpIsNew;
                        final int tmpIsNew_1;
                        tmpIsNew_1 = cursor.getInt(columnIsNew);
                        tmpIsNew = tmpIsNew_1 != 0;
                        final boolean tmpIsPublished;
                        final int tmpIsPublished_1;
                        tmpIsPublished_1 = cursor.getInt(columnIsPublished);
                        tmpIsPublished = tmpIsPublished_1 != 0;
                        final boolean tmpIsSample;
                        final int tmpIsSample_1;
                        tmpIsSample_1 = cursor.getInt(columnIsSample);
                        tmpIsSample = tmpIsSample_1 != 0;
                        final boolean tmpIsSavable;
                        final int tmpIsSavable_1;
                        tmpIsSavable_1 = cursor.getInt(columnIsSavable);
                        tmpIsSavable = tmpIsSavable_1 != 0;
                        final String tmpImages;
                        if (cursor.isNull(columnImages)) {
                            tmpImages = null;
                        } else {
                            tmpImages = cursor.getString(columnImages);
                        }
                        final WorkoutImages tmpTempImages;
                        tmpTempImages = dbConverter.toWorkoutImages(tmpImages);
                        final String tmpSetGroups;
                        if (cursor.isNull(columnSetGroups)) {
                            tmpSetGroups = null;
                        } else {
                            tmpSetGroups = cursor.getString(columnSetGroups);
                        }
                        final List tmpTempSetGroups;
                        tmpTempSetGroups = dbConverter.toWorkoutSetGroupList(tmpSetGroups);
                        final String tmpSavedAt;
                        if (cursor.isNull(columnSavedAt)) {
                            tmpSavedAt = null;
                        } else {
                            tmpSavedAt = cursor.getString(columnSavedAt);
                        }
                        final Instant tmpTempSavedAt;
                        // Every Instant column is decoded with the same toInstant, matching the
                        // single instantToString used when binding.
                        tmpTempSavedAt = dbConverter.toInstant(tmpSavedAt);
                        final String tmpSimilarWorkouts;
                        if (cursor.isNull(columnSimilarWorkouts)) {
                            tmpSimilarWorkouts = null;
                        } else {
                            tmpSimilarWorkouts = cursor.getString(columnSimilarWorkouts);
                        }
                        final List tmpEditSimilarWorkouts;
                        tmpEditSimilarWorkouts = dbConverter.toWorkoutDetailsList(tmpSimilarWorkouts);
                        final String tmpWorkoutUrl;
                        if (cursor.isNull(columnWorkoutUrl)) {
                            tmpWorkoutUrl = null;
                        } else {
                            tmpWorkoutUrl = cursor.getString(columnWorkoutUrl);
                        }
                        final boolean tmpIsSwimmersEnabled;
                        final int tmpIsSwimmersEnabled_1;
                        tmpIsSwimmersEnabled_1 = cursor.getInt(columnIsSwimmersEnabled);
                        tmpIsSwimmersEnabled = tmpIsSwimmersEnabled_1 != 0;
                        final boolean tmpIsCommentsEnabled;
                        final int tmpIsCommentsEnabled_1;
                        tmpIsCommentsEnabled_1 = cursor.getInt(columnIsCommentsEnabled);
                        tmpIsCommentsEnabled = tmpIsCommentsEnabled_1 != 0;
                        final int tmpSwimmersCount;
                        tmpSwimmersCount = cursor.getInt(columnSwimmersCount);
                        final int tmpCommentsCount;
                        tmpCommentsCount = cursor.getInt(columnCommentsCount);
                        final String tmpRecentSwimmers;
                        if (cursor.isNull(columnRecentSwimmers)) {
                            tmpRecentSwimmers = null;
                        } else {
                            tmpRecentSwimmers = cursor.getString(columnRecentSwimmers);
                        }
                        final List tmpTempRecentSwimmers;
                        tmpTempRecentSwimmers = dbConverter.toRecentSwimmers(tmpRecentSwimmers);
                        final String tmpLastUpdatedAt;
                        if (cursor.isNull(columnLastUpdatedAt)) {
                            tmpLastUpdatedAt = null;
                        } else {
                            tmpLastUpdatedAt = cursor.getString(columnLastUpdatedAt);
                        }
                        final Instant tmpTempLastUpdatedAt;
                        tmpTempLastUpdatedAt = dbConverter.toInstant(tmpLastUpdatedAt);
                        final String tmpWorkoutCreatorId;
                        if (cursor.isNull(columnWorkoutCreatorId)) {
                            tmpWorkoutCreatorId = null;
                        } else {
                            tmpWorkoutCreatorId = cursor.getString(columnWorkoutCreatorId);
                        }
                        final String tmpLastSwumByUserAt;
                        if (cursor.isNull(columnLastSwumByUserAt)) {
                            tmpLastSwumByUserAt = null;
                        } else {
                            tmpLastSwumByUserAt = cursor.getString(columnLastSwumByUserAt);
                        }
                        final Instant tmpTempLastSwumByUserAt;
                        tmpTempLastSwumByUserAt = dbConverter.toInstant(tmpLastSwumByUserAt);
                        final String tmpLastSwumActivityId;
                        if (cursor.isNull(columnLastSwumActivityId)) {
                            tmpLastSwumActivityId = null;
                        } else {
                            tmpLastSwumActivityId = cursor.getString(columnLastSwumActivityId);
                        }
                        final boolean tmpIsSwumByUser;
                        final int tmpIsSwumByUser_1;
                        tmpIsSwumByUser_1 = cursor.getInt(columnIsSwumByUser);
                        tmpIsSwumByUser = tmpIsSwumByUser_1 != 0;
                        final boolean tmpIsBookmarked;
                        final int tmpIsBookmarked_1;
                        tmpIsBookmarked_1 = cursor.getInt(columnIsBookmarked);
                        tmpIsBookmarked = tmpIsBookmarked_1 != 0;
                        final String tmpOrigin;
                        if (cursor.isNull(columnOrigin)) {
                            tmpOrigin = null;
                        } else {
                            tmpOrigin = cursor.getString(columnOrigin);
                        }
                        final String tmpScheduledAt;
                        if (cursor.isNull(columnScheduledAt)) {
                            tmpScheduledAt = null;
                        } else {
                            tmpScheduledAt = cursor.getString(columnScheduledAt);
                        }
                        final Instant tmpTempScheduledAt;
                        tmpTempScheduledAt = dbConverter.toInstant(tmpScheduledAt);
                        final String tmpUserLastSync;
                        if (cursor.isNull(columnUserLastSync)) {
                            tmpUserLastSync = null;
                        } else {
                            tmpUserLastSync = cursor.getString(columnUserLastSync);
                        }
                        final Instant tmpTempUserLastSync;
                        tmpTempUserLastSync = dbConverter.toInstant(tmpUserLastSync);
                        final int tmpImportedWorkoutStatus;
                        tmpImportedWorkoutStatus = cursor.getInt(columnImportedWorkoutStatus);
                        final int tmpImportedWorkoutReviewState;
                        tmpImportedWorkoutReviewState = cursor.getInt(columnImportedWorkoutReviewState);
                        final String tmpMetadataChangedAt;
                        if (cursor.isNull(columnMetadataChangedAt)) {
                            tmpMetadataChangedAt = null;
                        } else {
                            tmpMetadataChangedAt = cursor.getString(columnMetadataChangedAt);
                        }
                        final Instant tmpTempMetadataChangedAt;
                        tmpTempMetadataChangedAt = dbConverter.toInstant(tmpMetadataChangedAt);
                        final boolean tmpIsStructuralChange;
                        final int tmpIsStructuralChange_1;
                        tmpIsStructuralChange_1 = cursor.getInt(columnIsStructuralChange);
                        tmpIsStructuralChange = tmpIsStructuralChange_1 != 0;
                        // The constructor takes 38 values, in column order up to
                        // isStructuralChange. name, drillVideoNames and updatedAt are not passed
                        // to it here; they are filled in through setters right after.
                        _result = new WorkoutDetails(tmpId, tmpGoal, tmpDescription, tmpEditLengthDistances, tmpTempDuration, tmpDistance, tmpIntensityLevel, tmpTempEquipment, tmpEditCalvoZoFocusModes, tmpEditCategories, tmpIsSaved, tmpIsNew, tmpIsPublished, tmpIsSample, tmpIsSavable, tmpTempImages, tmpTempSetGroups, tmpTempSavedAt, tmpEditSimilarWorkouts, tmpWorkoutUrl, tmpIsSwimmersEnabled, tmpIsCommentsEnabled, tmpSwimmersCount, tmpCommentsCount, tmpTempRecentSwimmers, tmpTempLastUpdatedAt, tmpWorkoutCreatorId, tmpTempLastSwumByUserAt, tmpLastSwumActivityId, tmpIsSwumByUser, tmpIsBookmarked, tmpOrigin, tmpTempScheduledAt, tmpTempUserLastSync, tmpImportedWorkoutStatus, tmpImportedWorkoutReviewState, tmpTempMetadataChangedAt, tmpIsStructuralChange);
                        final String tmpName;
                        if (cursor.isNull(columnName)) {
                            tmpName = null;
                        } else {
                            tmpName = cursor.getString(columnName);
                        }
                        // The setter overwrites whatever name the constructor left, with null when
                        // the column is NULL.
                        _result.setName(tmpName);
                        final String tmpDrillVideoNames;
                        if (cursor.isNull(columnDrillVideoNames)) {
                            tmpDrillVideoNames = null;
                        } else {
                            tmpDrillVideoNames = cursor.getString(columnDrillVideoNames);
                        }
                        final List tmpEditDrillVideoNames;
                        tmpEditDrillVideoNames = dbConverter.toStringList(tmpDrillVideoNames);
                        // Drill video names are parsed with toStringList, like focus modes and
                        // categories, and attached after construction.
                        _result.setDrillVideoNames(tmpEditDrillVideoNames);
                        final Long tmpUpdatedAt;
                        if (cursor.isNull(columnUpdatedAt)) {
                            tmpUpdatedAt = null;
                        } else {
                            tmpUpdatedAt = cursor.getLong(columnUpdatedAt);
                        }
                        // Stays null when the column is NULL instead of becoming 0, matching how
                        // the insert binds a null updatedAt.
                        _result.setUpdatedAt(tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    // Reached when moveToFirst found no row. A Single cannot emit null, so an
                    // empty result is reported as EmptyResultSetException carrying the SQL text.
                    // Callers that expect 'not found' must handle this error rather than check for
                    // a null value.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closes the cursor on success and also when a column lookup, a converter call
                    // or the empty-result throw fails.
                    cursor.close();
                }
            }

            // Returns the pooled query to Room only when this Callable is garbage-collected, not
            // after each run. That is what lets repeated subscriptions keep running the already
            // bound statement.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Clears the isSaved flag on every row inside a transaction, so observeLatest afterwards emits
     * an empty list. The rows and all their other columns remain.
     */
    @Override
    public void clearCache() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released in the outer
        // finally, so it goes back to Room even if beginTransaction or the update throws.
        SupportSQLiteStatement stmt = this.clearSavedStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                // executeUpdateDelete returns the number of rows changed; that count is discarded
                // here.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearSavedStatement.release(stmt);
        }
    }

    /**
     * Despite its name, lists every row with isSaved = 1 once per subscription: the Single emits
     * one list and then finishes. An empty table or no saved rows gives an empty list rather than
     * an error, unlike findByCursor.
     */
    @Override
    public Single observeLatest() {
        // No values are bound, hence the argument count of 0; the filter value is written into the
        // SQL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM workouts WHERE isSaved = 1", 0);

        return RxRoom.createSingle(new Callable<List<WorkoutDetails>>() {
            @Override
            public List<WorkoutDetails> call() {
                Cursor cursor = DBUtil.query(WorkoutDaoImpl.this.database, statement, false, null);

                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnGoal = CursorUtil.getColumnIndexOrThrow(cursor, "goal");
                    int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnLengthDistances = CursorUtil.getColumnIndexOrThrow(cursor, "lengthDistances");
                    int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int columnDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int columnIntensityLevel = CursorUtil.getColumnIndexOrThrow(cursor, "intensityLevel");
                    int columnEquipment = CursorUtil.getColumnIndexOrThrow(cursor, "equipment");
                    int columnCalvoZoFocusModes = CursorUtil.getColumnIndexOrThrow(cursor, "calvoZoFocusModes");
                    int columnCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
                    int columnIsSaved = CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
                    int columnIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                    int columnIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
                    int columnIsSample = CursorUtil.getColumnIndexOrThrow(cursor, "isSample");
                    int columnIsSavable = CursorUtil.getColumnIndexOrThrow(cursor, "isSavable");
                    int columnImages = CursorUtil.getColumnIndexOrThrow(cursor, "images");
                    int columnSetGroups = CursorUtil.getColumnIndexOrThrow(cursor, "setGroups");
                    int columnSavedAt = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                    int columnSimilarWorkouts = CursorUtil.getColumnIndexOrThrow(cursor, "similarWorkouts");
                    int columnWorkoutUrl = CursorUtil.getColumnIndexOrThrow(cursor, "workoutUrl");
                    int columnIsSwimmersEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isSwimmersEnabled");
                    int columnIsCommentsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isCommentsEnabled");
                    int columnSwimmersCount = CursorUtil.getColumnIndexOrThrow(cursor, "swimmersCount");
                    int columnCommentsCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentsCount");
                    int columnRecentSwimmers = CursorUtil.getColumnIndexOrThrow(cursor, "recentSwimmers");
                    int columnLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAt");
                    int columnWorkoutCreatorId = CursorUtil.getColumnIndexOrThrow(cursor, "workoutCreatorId");
                    int columnLastSwumByUserAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastSwumByUserAt");
                    int columnLastSwumActivityId = CursorUtil.getColumnIndexOrThrow(cursor, "lastSwumActivityId");
                    int columnIsSwumByUser = CursorUtil.getColumnIndexOrThrow(cursor, "isSwumByUser");
                    int columnIsBookmarked = CursorUtil.getColumnIndexOrThrow(cursor, "isBookmarked");
                    int columnOrigin = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int columnScheduledAt = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledAt");
                    int columnUserLastSync = CursorUtil.getColumnIndexOrThrow(cursor, "userLastSync");
                    int columnImportedWorkoutStatus = CursorUtil.getColumnIndexOrThrow(cursor, "importedWorkoutStatus");
                    int columnImportedWorkoutReviewState = CursorUtil.getColumnIndexOrThrow(cursor, "importedWorkoutReviewState");
                    int columnMetadataChangedAt = CursorUtil.getColumnIndexOrThrow(cursor, "metadataChangedAt");
                    int columnIsStructuralChange = CursorUtil.getColumnIndexOrThrow(cursor, "isStructuralChange");
                    int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnDrillVideoNames = CursorUtil.getColumnIndexOrThrow(cursor, "drillVideoNames");
                    int columnUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // Presized to the row count so the list does not grow while the loop fills it.
                    List<WorkoutDetails> _result = new ArrayList(cursor.getCount());

                    // Starting before the first row, moveToNext visits each row once, in whatever
                    // order SQLite returns them, since the query has no ORDER BY.
                    while(cursor.moveToNext()) {
                        // Each local starts as null and the NULL branch assigns it to itself, so a
                        // NULL column leaves it null. The same pattern repeats for every nullable
                        // column below.
                        String tmpId = null;
                        if (cursor.isNull(columnId)) {
                            tmpId = tmpId;
                        } else {
                            tmpId = cursor.getString(columnId);
                        }

                        String tmpGoal = null;
                        if (cursor.isNull(columnGoal)) {
                            tmpGoal = tmpGoal;
                        } else {
                            tmpGoal = cursor.getString(columnGoal);
                        }

                        String tmpDescription = null;
                        if (cursor.isNull(columnDescription)) {
                            tmpDescription = tmpDescription;
                        } else {
                            tmpDescription = cursor.getString(columnDescription);
                        }

                        String tmpLengthDistances = null;
                        if (cursor.isNull(columnLengthDistances)) {
                            tmpLengthDistances = tmpLengthDistances;
                        } else {
                            tmpLengthDistances = cursor.getString(columnLengthDistances);
                        }

                        List tmpEditLengthDistances = WorkoutDaoImpl.this.dbConverter.toWorkoutLengthDistanceList(tmpLengthDistances);
                        String tmpDuration = null;
                        if (cursor.isNull(columnDuration)) {
                            tmpDuration = tmpDuration;
                        } else {
                            tmpDuration = cursor.getString(columnDuration);
                        }

                        WorkoutDuration tmpIsSwumByUser_1 = WorkoutDaoImpl.this.dbConverter.toWorkoutDuration(tmpDuration);
                        double tmpDistance = cursor.getDouble(columnDistance);
                        String tmpIntensityLevel = null;
                        if (cursor.isNull(columnIntensityLevel)) {
                            tmpIntensityLevel = tmpIntensityLevel;
                        } else {
                            tmpIntensityLevel = cursor.getString(columnIntensityLevel);
                        }

                        String tmpEquipment = null;
                        if (cursor.isNull(columnEquipment)) {
                            tmpEquipment = tmpEquipment;
                        } else {
                            tmpEquipment = cursor.getString(columnEquipment);
                        }

                        List tmpCalvoZoFocusModes = WorkoutDaoImpl.this.dbConverter.toWorkoutEquipmentList(tmpEquipment);
                        String tmpCalvoZoFocusModes_1 = null;
                        if (cursor.isNull(columnCalvoZoFocusModes)) {
                            tmpCalvoZoFocusModes_1 = tmpCalvoZoFocusModes_1;
                        } else {
                            tmpCalvoZoFocusModes_1 = cursor.getString(columnCalvoZoFocusModes);
                        }

                        List tmpEditCalvoZoFocusModes = WorkoutDaoImpl.this.dbConverter.toStringList(tmpCalvoZoFocusModes_1);
                        String tmpCategories = null;
                        if (cursor.isNull(columnCategories)) {
                            tmpCategories = tmpCategories;
                        } else {
                            tmpCategories = cursor.getString(columnCategories);
                        }

                        List tmpEditCategories = WorkoutDaoImpl.this.dbConverter.toStringList(tmpCategories);
                        boolean tmpIsSaved = cursor.getInt(columnIsSaved) != 0;
                        boolean tmpIsNew = cursor.getInt(columnIsNew) != 0;
                        boolean tmpIsPublished = cursor.getInt(columnIsPublished) != 0;
                        boolean tmpIsSample = cursor.getInt(columnIsSample) != 0;
                        boolean tmpIsSavable = cursor.getInt(columnIsSavable) != 0;
                        String tmpImages = null;
                        if (cursor.isNull(columnImages)) {
                            tmpImages = tmpImages;
                        } else {
                            tmpImages = cursor.getString(columnImages);
                        }

                        WorkoutImages tmpTempImages = WorkoutDaoImpl.this.dbConverter.toWorkoutImages(tmpImages);
                        String tmpSetGroups = null;
                        if (cursor.isNull(columnSetGroups)) {
                            tmpSetGroups = tmpSetGroups;
                        } else {
                            tmpSetGroups = cursor.getString(columnSetGroups);
                        }

                        List tmpTempSetGroups = WorkoutDaoImpl.this.dbConverter.toWorkoutSetGroupList(tmpSetGroups);
                        String tmpSetGroups_1 = null;
                        if (cursor.isNull(columnSavedAt)) {
                            tmpSetGroups_1 = tmpSetGroups_1;
                        } else {
                            tmpSetGroups_1 = cursor.getString(columnSavedAt);
                        }

                        Instant tmpSavedAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpSetGroups_1);
                        String tmpName = null;
                        if (cursor.isNull(columnSimilarWorkouts)) {
                            tmpName = tmpName;
                        } else {
                            tmpName = cursor.getString(columnSimilarWorkouts);
                        }

                        List tmpSimilarWorkouts = WorkoutDaoImpl.this.dbConverter.toWorkoutDetailsList(tmpName);
                        String tmpWorkoutUrl = null;
                        if (cursor.isNull(columnWorkoutUrl)) {
                            tmpWorkoutUrl = tmpWorkoutUrl;
                        } else {
                            tmpWorkoutUrl = cursor.getString(columnWorkoutUrl);
                        }

                        boolean tmpIsCommentsEnabled = cursor.getInt(columnIsSwimmersEnabled) != 0;
                        boolean tmpIsSwimmersEnabled = cursor.getInt(columnIsCommentsEnabled) != 0;
                        int tmpIsCommentsEnabled_1 = cursor.getInt(columnSwimmersCount);
                        int tmpSwimmersCount = cursor.getInt(columnCommentsCount);
                        String tmpRecentSwimmers = null;
                        if (cursor.isNull(columnRecentSwimmers)) {
                            tmpRecentSwimmers = tmpRecentSwimmers;
                        } else {
                            tmpRecentSwimmers = cursor.getString(columnRecentSwimmers);
                        }

                        List tmpRecentSwimmers_1 = WorkoutDaoImpl.this.dbConverter.toRecentSwimmers(tmpRecentSwimmers);
                        String tmpLastUpdatedAt = null;
                        if (cursor.isNull(columnLastUpdatedAt)) {
                            tmpLastUpdatedAt = tmpLastUpdatedAt;
                        } else {
                            tmpLastUpdatedAt = cursor.getString(columnLastUpdatedAt);
                        }

                        Instant tmpTempLastUpdatedAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpLastUpdatedAt);
                        String tmpWorkoutCreatorId = null;
                        if (cursor.isNull(columnWorkoutCreatorId)) {
                            tmpWorkoutCreatorId = tmpWorkoutCreatorId;
                        } else {
                            tmpWorkoutCreatorId = cursor.getString(columnWorkoutCreatorId);
                        }

                        String tmpLastSwumByUserAt = null;
                        if (cursor.isNull(columnLastSwumByUserAt)) {
                            tmpLastSwumByUserAt = tmpLastSwumByUserAt;
                        } else {
                            tmpLastSwumByUserAt = cursor.getString(columnLastSwumByUserAt);
                        }

                        Instant tmpTempLastSwumByUserAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpLastSwumByUserAt);
                        String tmpLastSwumActivityId = null;
                        if (cursor.isNull(columnLastSwumActivityId)) {
                            tmpLastSwumActivityId = tmpLastSwumActivityId;
                        } else {
                            tmpLastSwumActivityId = cursor.getString(columnLastSwumActivityId);
                        }

                        boolean tmpIsBookmarked = cursor.getInt(columnIsSwumByUser) != 0;
                        boolean tmpIsBookmarked_1 = cursor.getInt(columnIsBookmarked) != 0;
                        String tmpOrigin = null;
                        if (cursor.isNull(columnOrigin)) {
                            tmpOrigin = tmpOrigin;
                        } else {
                            tmpOrigin = cursor.getString(columnOrigin);
                        }

                        String tmpScheduledAt = null;
                        if (cursor.isNull(columnScheduledAt)) {
                            tmpScheduledAt = tmpScheduledAt;
                        } else {
                            tmpScheduledAt = cursor.getString(columnScheduledAt);
                        }

                        Instant tmpTempScheduledAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpScheduledAt);
                        String tmpUserLastSync = null;
                        if (cursor.isNull(columnUserLastSync)) {
                            tmpUserLastSync = tmpUserLastSync;
                        } else {
                            tmpUserLastSync = cursor.getString(columnUserLastSync);
                        }

                        Instant tmpTempUserLastSync = WorkoutDaoImpl.this.dbConverter.toInstant(tmpUserLastSync);
                        int tmpImportedWorkoutStatus = cursor.getInt(columnImportedWorkoutStatus);
                        int tmpImportedWorkoutReviewState = cursor.getInt(columnImportedWorkoutReviewState);
                        String tmpMetadataChangedAt = null;
                        if (cursor.isNull(columnMetadataChangedAt)) {
                            tmpMetadataChangedAt = tmpMetadataChangedAt;
                        } else {
                            tmpMetadataChangedAt = cursor.getString(columnMetadataChangedAt);
                        }

                        Instant tmpTempMetadataChangedAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpMetadataChangedAt);
                        boolean tmpIsStructuralChange = cursor.getInt(columnIsStructuralChange) != 0;
                        // Several local names here do not match the columns they were read from.
                        // For example, tmpIsSwumByUser_1 holds the duration,
                        // tmpCalvoZoFocusModes holds the parsed equipment list, and
                        // tmpIsCommentsEnabled holds isSwimmersEnabled. Each value reaches the
                        // right field only because of its position in this call, so check the
                        // column each local was read from before moving an argument.
                        WorkoutDetails _item = new WorkoutDetails(tmpId, tmpGoal, tmpDescription, tmpEditLengthDistances, tmpIsSwumByUser_1, tmpDistance, tmpIntensityLevel, tmpCalvoZoFocusModes, tmpEditCalvoZoFocusModes, tmpEditCategories, tmpIsSaved, tmpIsNew, tmpIsPublished, tmpIsSample, tmpIsSavable, tmpTempImages, tmpTempSetGroups, tmpSavedAt, tmpSimilarWorkouts, tmpWorkoutUrl, tmpIsCommentsEnabled, tmpIsSwimmersEnabled, tmpIsCommentsEnabled_1, tmpSwimmersCount, tmpRecentSwimmers_1, tmpTempLastUpdatedAt, tmpWorkoutCreatorId, tmpTempLastSwumByUserAt, tmpLastSwumActivityId, tmpIsBookmarked, tmpIsBookmarked_1, tmpOrigin, tmpTempScheduledAt, tmpTempUserLastSync, tmpImportedWorkoutStatus, tmpImportedWorkoutReviewState, tmpTempMetadataChangedAt, tmpIsStructuralChange);

                        // tmpName still holds the similarWorkouts text read above. Resetting it to
                        // null is required: without it, a row whose name column is NULL would keep
                        // that text as its name, because the NULL branch below only assigns the
                        // variable to itself.
                        tmpName = null;
                        if (cursor.isNull(columnName)) {
                            tmpName = tmpName;
                        } else {
                            tmpName = cursor.getString(columnName);
                        }

                        _item.setName(tmpName);
                        String tmpDrillVideoNames = null;
                        if (cursor.isNull(columnDrillVideoNames)) {
                            tmpDrillVideoNames = tmpDrillVideoNames;
                        } else {
                            tmpDrillVideoNames = cursor.getString(columnDrillVideoNames);
                        }

                        List tmpEditDrillVideoNames = WorkoutDaoImpl.this.dbConverter.toStringList(tmpDrillVideoNames);
                        _item.setDrillVideoNames(tmpEditDrillVideoNames);
                        Long tmpUpdatedAt_1 = null;
                        // Inverted check with the same result as in findByCursor: a NULL column
                        // gives null, and only a present value is read with getLong.
                        if (!cursor.isNull(columnUpdatedAt)) {
                            tmpUpdatedAt_1 = cursor.getLong(columnUpdatedAt);
                        }

                        _item.setUpdatedAt(tmpUpdatedAt_1);
                        // Items are added in cursor order, so the list order is the order SQLite
                        // returned the rows.
                        _result.add(_item);
                    }

                    // The finally closes the cursor once the list has been built. The returned
                    // objects were built from values copied out of the cursor, so they do not
                    // depend on it staying open.
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in findByCursor, the pooled query goes back to Room only when this Callable
                // is collected.
                statement.release();
            }
        });
    }

    /**
     * Clears isSample on every row in a transaction, after which observeAll emits an empty list.
     * Nothing is deleted, so the same rows can still be fetched by findByCursor and, if their
     * isSaved flag is still set, listed by observeLatest.
     */
    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // Same order as clearCache: acquire outside the transaction and release in the outer
        // finally, so the shared statement is returned after a failure too.
        SupportSQLiteStatement stmt = this.clearSamplesStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearSamplesStatement.release(stmt);
        }
    }

    /**
     * Same reading code as observeLatest, but filtered on isSample = 1 instead of isSaved = 1. It
     * emits one list per subscription, empty when no sample rows exist.
     */
    @Override
    public Single observeAll() {
        // Zero bound arguments; the flag value is written into the SQL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM workouts WHERE isSample = 1", 0);

        return RxRoom.createSingle(new Callable<List<WorkoutDetails>>() {
            @Override
            public List<WorkoutDetails> call() {
                Cursor cursor = DBUtil.query(WorkoutDaoImpl.this.database, statement, false, null);

                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnGoal = CursorUtil.getColumnIndexOrThrow(cursor, "goal");
                    int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnLengthDistances = CursorUtil.getColumnIndexOrThrow(cursor, "lengthDistances");
                    int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int columnDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int columnIntensityLevel = CursorUtil.getColumnIndexOrThrow(cursor, "intensityLevel");
                    int columnEquipment = CursorUtil.getColumnIndexOrThrow(cursor, "equipment");
                    int columnCalvoZoFocusModes = CursorUtil.getColumnIndexOrThrow(cursor, "calvoZoFocusModes");
                    int columnCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
                    int columnIsSaved = CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
                    int columnIsNew = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                    int columnIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
                    int columnIsSample = CursorUtil.getColumnIndexOrThrow(cursor, "isSample");
                    int columnIsSavable = CursorUtil.getColumnIndexOrThrow(cursor, "isSavable");
                    int columnImages = CursorUtil.getColumnIndexOrThrow(cursor, "images");
                    int columnSetGroups = CursorUtil.getColumnIndexOrThrow(cursor, "setGroups");
                    int columnSavedAt = CursorUtil.getColumnIndexOrThrow(cursor, "savedAt");
                    int columnSimilarWorkouts = CursorUtil.getColumnIndexOrThrow(cursor, "similarWorkouts");
                    int columnWorkoutUrl = CursorUtil.getColumnIndexOrThrow(cursor, "workoutUrl");
                    int columnIsSwimmersEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isSwimmersEnabled");
                    int columnIsCommentsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isCommentsEnabled");
                    int columnSwimmersCount = CursorUtil.getColumnIndexOrThrow(cursor, "swimmersCount");
                    int columnCommentsCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentsCount");
                    int columnRecentSwimmers = CursorUtil.getColumnIndexOrThrow(cursor, "recentSwimmers");
                    int columnLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAt");
                    int columnWorkoutCreatorId = CursorUtil.getColumnIndexOrThrow(cursor, "workoutCreatorId");
                    int columnLastSwumByUserAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastSwumByUserAt");
                    int columnLastSwumActivityId = CursorUtil.getColumnIndexOrThrow(cursor, "lastSwumActivityId");
                    int columnIsSwumByUser = CursorUtil.getColumnIndexOrThrow(cursor, "isSwumByUser");
                    int columnIsBookmarked = CursorUtil.getColumnIndexOrThrow(cursor, "isBookmarked");
                    int columnOrigin = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int columnScheduledAt = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledAt");
                    int columnUserLastSync = CursorUtil.getColumnIndexOrThrow(cursor, "userLastSync");
                    int columnImportedWorkoutStatus = CursorUtil.getColumnIndexOrThrow(cursor, "importedWorkoutStatus");
                    int columnImportedWorkoutReviewState = CursorUtil.getColumnIndexOrThrow(cursor, "importedWorkoutReviewState");
                    int columnMetadataChangedAt = CursorUtil.getColumnIndexOrThrow(cursor, "metadataChangedAt");
                    int columnIsStructuralChange = CursorUtil.getColumnIndexOrThrow(cursor, "isStructuralChange");
                    int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnDrillVideoNames = CursorUtil.getColumnIndexOrThrow(cursor, "drillVideoNames");
                    int columnUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    // Presized to the number of matching rows, as in observeLatest.
                    List<WorkoutDetails> _result = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        String tmpId = null;
                        if (cursor.isNull(columnId)) {
                            tmpId = tmpId;
                        } else {
                            tmpId = cursor.getString(columnId);
                        }

                        String tmpGoal = null;
                        if (cursor.isNull(columnGoal)) {
                            tmpGoal = tmpGoal;
                        } else {
                            tmpGoal = cursor.getString(columnGoal);
                        }

                        String tmpDescription = null;
                        if (cursor.isNull(columnDescription)) {
                            tmpDescription = tmpDescription;
                        } else {
                            tmpDescription = cursor.getString(columnDescription);
                        }

                        String tmpLengthDistances = null;
                        if (cursor.isNull(columnLengthDistances)) {
                            tmpLengthDistances = tmpLengthDistances;
                        } else {
                            tmpLengthDistances = cursor.getString(columnLengthDistances);
                        }

                        List tmpEditLengthDistances = WorkoutDaoImpl.this.dbConverter.toWorkoutLengthDistanceList(tmpLengthDistances);
                        String tmpDuration = null;
                        if (cursor.isNull(columnDuration)) {
                            tmpDuration = tmpDuration;
                        } else {
                            tmpDuration = cursor.getString(columnDuration);
                        }

                        WorkoutDuration tmpIsSwumByUser_1 = WorkoutDaoImpl.this.dbConverter.toWorkoutDuration(tmpDuration);
                        double tmpDistance = cursor.getDouble(columnDistance);
                        String tmpIntensityLevel = null;
                        if (cursor.isNull(columnIntensityLevel)) {
                            tmpIntensityLevel = tmpIntensityLevel;
                        } else {
                            tmpIntensityLevel = cursor.getString(columnIntensityLevel);
                        }

                        String tmpEquipment = null;
                        if (cursor.isNull(columnEquipment)) {
                            tmpEquipment = tmpEquipment;
                        } else {
                            tmpEquipment = cursor.getString(columnEquipment);
                        }

                        List tmpCalvoZoFocusModes = WorkoutDaoImpl.this.dbConverter.toWorkoutEquipmentList(tmpEquipment);
                        String tmpCalvoZoFocusModes_1 = null;
                        if (cursor.isNull(columnCalvoZoFocusModes)) {
                            tmpCalvoZoFocusModes_1 = tmpCalvoZoFocusModes_1;
                        } else {
                            tmpCalvoZoFocusModes_1 = cursor.getString(columnCalvoZoFocusModes);
                        }

                        List tmpEditCalvoZoFocusModes = WorkoutDaoImpl.this.dbConverter.toStringList(tmpCalvoZoFocusModes_1);
                        String tmpCategories = null;
                        if (cursor.isNull(columnCategories)) {
                            tmpCategories = tmpCategories;
                        } else {
                            tmpCategories = cursor.getString(columnCategories);
                        }

                        List tmpEditCategories = WorkoutDaoImpl.this.dbConverter.toStringList(tmpCategories);
                        boolean tmpIsSaved = cursor.getInt(columnIsSaved) != 0;
                        boolean tmpIsNew = cursor.getInt(columnIsNew) != 0;
                        boolean tmpIsPublished = cursor.getInt(columnIsPublished) != 0;
                        boolean tmpIsSample = cursor.getInt(columnIsSample) != 0;
                        boolean tmpIsSavable = cursor.getInt(columnIsSavable) != 0;
                        String tmpImages = null;
                        if (cursor.isNull(columnImages)) {
                            tmpImages = tmpImages;
                        } else {
                            tmpImages = cursor.getString(columnImages);
                        }

                        WorkoutImages tmpTempImages = WorkoutDaoImpl.this.dbConverter.toWorkoutImages(tmpImages);
                        String tmpSetGroups = null;
                        if (cursor.isNull(columnSetGroups)) {
                            tmpSetGroups = tmpSetGroups;
                        } else {
                            tmpSetGroups = cursor.getString(columnSetGroups);
                        }

                        List tmpTempSetGroups = WorkoutDaoImpl.this.dbConverter.toWorkoutSetGroupList(tmpSetGroups);
                        String tmpSetGroups_1 = null;
                        if (cursor.isNull(columnSavedAt)) {
                            tmpSetGroups_1 = tmpSetGroups_1;
                        } else {
                            tmpSetGroups_1 = cursor.getString(columnSavedAt);
                        }

                        Instant tmpSavedAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpSetGroups_1);
                        String tmpName = null;
                        if (cursor.isNull(columnSimilarWorkouts)) {
                            tmpName = tmpName;
                        } else {
                            tmpName = cursor.getString(columnSimilarWorkouts);
                        }

                        List tmpSimilarWorkouts = WorkoutDaoImpl.this.dbConverter.toWorkoutDetailsList(tmpName);
                        String tmpWorkoutUrl = null;
                        if (cursor.isNull(columnWorkoutUrl)) {
                            tmpWorkoutUrl = tmpWorkoutUrl;
                        } else {
                            tmpWorkoutUrl = cursor.getString(columnWorkoutUrl);
                        }

                        boolean tmpIsCommentsEnabled = cursor.getInt(columnIsSwimmersEnabled) != 0;
                        boolean tmpIsSwimmersEnabled = cursor.getInt(columnIsCommentsEnabled) != 0;
                        int tmpIsCommentsEnabled_1 = cursor.getInt(columnSwimmersCount);
                        int tmpSwimmersCount = cursor.getInt(columnCommentsCount);
                        String tmpRecentSwimmers = null;
                        if (cursor.isNull(columnRecentSwimmers)) {
                            tmpRecentSwimmers = tmpRecentSwimmers;
                        } else {
                            tmpRecentSwimmers = cursor.getString(columnRecentSwimmers);
                        }

                        List tmpRecentSwimmers_1 = WorkoutDaoImpl.this.dbConverter.toRecentSwimmers(tmpRecentSwimmers);
                        String tmpLastUpdatedAt = null;
                        if (cursor.isNull(columnLastUpdatedAt)) {
                            tmpLastUpdatedAt = tmpLastUpdatedAt;
                        } else {
                            tmpLastUpdatedAt = cursor.getString(columnLastUpdatedAt);
                        }

                        Instant tmpTempLastUpdatedAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpLastUpdatedAt);
                        String tmpWorkoutCreatorId = null;
                        if (cursor.isNull(columnWorkoutCreatorId)) {
                            tmpWorkoutCreatorId = tmpWorkoutCreatorId;
                        } else {
                            tmpWorkoutCreatorId = cursor.getString(columnWorkoutCreatorId);
                        }

                        String tmpLastSwumByUserAt = null;
                        if (cursor.isNull(columnLastSwumByUserAt)) {
                            tmpLastSwumByUserAt = tmpLastSwumByUserAt;
                        } else {
                            tmpLastSwumByUserAt = cursor.getString(columnLastSwumByUserAt);
                        }

                        Instant tmpTempLastSwumByUserAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpLastSwumByUserAt);
                        String tmpLastSwumActivityId = null;
                        if (cursor.isNull(columnLastSwumActivityId)) {
                            tmpLastSwumActivityId = tmpLastSwumActivityId;
                        } else {
                            tmpLastSwumActivityId = cursor.getString(columnLastSwumActivityId);
                        }

                        boolean tmpIsBookmarked = cursor.getInt(columnIsSwumByUser) != 0;
                        boolean tmpIsBookmarked_1 = cursor.getInt(columnIsBookmarked) != 0;
                        String tmpOrigin = null;
                        if (cursor.isNull(columnOrigin)) {
                            tmpOrigin = tmpOrigin;
                        } else {
                            tmpOrigin = cursor.getString(columnOrigin);
                        }

                        String tmpScheduledAt = null;
                        if (cursor.isNull(columnScheduledAt)) {
                            tmpScheduledAt = tmpScheduledAt;
                        } else {
                            tmpScheduledAt = cursor.getString(columnScheduledAt);
                        }

                        Instant tmpTempScheduledAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpScheduledAt);
                        String tmpUserLastSync = null;
                        if (cursor.isNull(columnUserLastSync)) {
                            tmpUserLastSync = tmpUserLastSync;
                        } else {
                            tmpUserLastSync = cursor.getString(columnUserLastSync);
                        }

                        Instant tmpTempUserLastSync = WorkoutDaoImpl.this.dbConverter.toInstant(tmpUserLastSync);
                        int tmpImportedWorkoutStatus = cursor.getInt(columnImportedWorkoutStatus);
                        int tmpImportedWorkoutReviewState = cursor.getInt(columnImportedWorkoutReviewState);
                        String tmpMetadataChangedAt = null;
                        if (cursor.isNull(columnMetadataChangedAt)) {
                            tmpMetadataChangedAt = tmpMetadataChangedAt;
                        } else {
                            tmpMetadataChangedAt = cursor.getString(columnMetadataChangedAt);
                        }

                        Instant tmpTempMetadataChangedAt = WorkoutDaoImpl.this.dbConverter.toInstant(tmpMetadataChangedAt);
                        boolean tmpIsStructuralChange = cursor.getInt(columnIsStructuralChange) != 0;
                        // Arguments are passed by position exactly as in observeLatest.
                        // tmpIsBookmarked carries isSwumByUser, tmpIsBookmarked_1 carries
                        // isBookmarked, and tmpIsCommentsEnabled_1 carries swimmersCount. Keep
                        // both readers identical when editing either.
                        WorkoutDetails _item = new WorkoutDetails(tmpId, tmpGoal, tmpDescription, tmpEditLengthDistances, tmpIsSwumByUser_1, tmpDistance, tmpIntensityLevel, tmpCalvoZoFocusModes, tmpEditCalvoZoFocusModes, tmpEditCategories, tmpIsSaved, tmpIsNew, tmpIsPublished, tmpIsSample, tmpIsSavable, tmpTempImages, tmpTempSetGroups, tmpSavedAt, tmpSimilarWorkouts, tmpWorkoutUrl, tmpIsCommentsEnabled, tmpIsSwimmersEnabled, tmpIsCommentsEnabled_1, tmpSwimmersCount, tmpRecentSwimmers_1, tmpTempLastUpdatedAt, tmpWorkoutCreatorId, tmpTempLastSwumByUserAt, tmpLastSwumActivityId, tmpIsBookmarked, tmpIsBookmarked_1, tmpOrigin, tmpTempScheduledAt, tmpTempUserLastSync, tmpImportedWorkoutStatus, tmpImportedWorkoutReviewState, tmpTempMetadataChangedAt, tmpIsStructuralChange);

                        // Reset before reading name, so the similarWorkouts text left in tmpName
                        // cannot become the name of a row whose name column is NULL.
                        tmpName = null;
                        if (cursor.isNull(columnName)) {
                            tmpName = tmpName;
                        } else {
                            tmpName = cursor.getString(columnName);
                        }

                        _item.setName(tmpName);
                        String tmpDrillVideoNames = null;
                        if (cursor.isNull(columnDrillVideoNames)) {
                            tmpDrillVideoNames = tmpDrillVideoNames;
                        } else {
                            tmpDrillVideoNames = cursor.getString(columnDrillVideoNames);
                        }

                        List tmpEditDrillVideoNames = WorkoutDaoImpl.this.dbConverter.toStringList(tmpDrillVideoNames);
                        _item.setDrillVideoNames(tmpEditDrillVideoNames);
                        Long tmpUpdatedAt_1 = null;
                        if (!cursor.isNull(columnUpdatedAt)) {
                            tmpUpdatedAt_1 = cursor.getLong(columnUpdatedAt);
                        }

                        _item.setUpdatedAt(tmpUpdatedAt_1);
                        _result.add(_item);
                    }

                    // Empty when no row has isSample set; the error path of findByCursor does not
                    // apply here.
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Returns the shared immutable empty list from Collections. Adding to it throws
     * UnsupportedOperationException, so callers that need a mutable list must copy it. It runs no
     * query and does not touch the table.
     */
    public static List emptyWorkoutList() {
        return Collections.emptyList();
    }
}
