/*
 * Caches feed pages as rows keyed by owner and cursor. DbConverter turns the paging object into
 * text on write and back into an object on read. Inserts and the per-owner delete run
 * synchronously in their own Room transaction on the calling thread. getPage returns a Single that
 * runs its query each time it is subscribed. A lookup miss reaches the subscriber as an error
 * rather than an empty value, so a miss shows up only on the error path.
 */
package app.database.dao;

import android.database.Cursor;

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
import com.lorvitia.formandroid.database.entity.UserActivityPageCache;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Room-style data access for the `userActivityPageCache` table (one feed page per owner and cursor).
 */
public final class UserActivityDaoImpl implements UserActivityDao {
    private final RoomDatabase database;
    /**
     * The same converter serves insert binding and getPage, so the paging text written by one is
     * the text the other parses.
     */
    private final DbConverter dbConverter = new DbConverter();
    private final EntityInsertionAdapter<UserActivityPageCache> insertionAdapter;
    /**
     * Compiled once and reused across deletePages calls; each use acquires it and must release it
     * afterwards.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public UserActivityDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UserActivityPageCache>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a write that conflicts with a stored row on a unique key delete
                // that row and insert this one instead of failing with a constraint error.
                return "INSERT OR REPLACE INTO `userActivityPageCache` (`userId`,`data`,`paging`,`currentCursor`,`updatedAt`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UserActivityPageCache entity) {
                statement.bindString(1, entity.getUserId());
                statement.bindString(2, entity.getData());
                statement.bindString(3, dbConverter.pagingInfoToString(entity.getPaging()));
                statement.bindString(4, entity.getCurrentCursor());
                // updatedAt is nullable: null is stored as SQL NULL rather than 0, and getPage
                // maps NULL back to null, so an unset timestamp stays distinct from zero.
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getUpdatedAt());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM userActivityPageCache WHERE userId = ?";
            }
        };
    }

    @Override
    public void insertEntity(TimestampedEntity entity) {
        // Room check that this blocking call is not made from a coroutine context inherited from a
        // suspending transaction; in that case it throws IllegalStateException.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The cast throws ClassCastException for any other TimestampedEntity.
            // setTransactionSuccessful is then skipped, so endTransaction rolls back and nothing
            // is written.
            insertionAdapter.insert((UserActivityPageCache) entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertEntities(TimestampedEntity[] entities) {
        // Each entity gets its own transaction. If the third of five fails, the first two stay
        // stored and the last two are never attempted.
        for (TimestampedEntity entity : entities) {
            insertEntity(entity);
        }
    }

    /**
     * Errors with EmptyResultSetException when no page is stored for the owner and cursor.
     */
    @Override
    public Single<UserActivityPageCache> getPage(String userId, String cursor) {
        // The query is built and bound when getPage is called but is not executed until the
        // returned Single is subscribed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM userActivityPageCache WHERE userId = ? AND currentCursor = ?", 2);
        statement.bindString(1, userId);
        statement.bindString(2, cursor);
        return RxRoom.createSingle(() -> {
            Cursor c = DBUtil.query(database, statement, false, null);
            try {
                // With no matching row, this exception becomes the Single's error. If several rows
                // matched, only the first would be read.
                if (!c.moveToFirst()) {
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                }
                UserActivityPageCache page = new UserActivityPageCache();
                page.setUserId(c.getString(CursorUtil.getColumnIndexOrThrow(c, "userId")));
                page.setData(c.getString(CursorUtil.getColumnIndexOrThrow(c, "data")));
                // Paging is stored as text and rebuilt through the same converter that wrote it in
                // bind.
                page.setPaging(dbConverter.toPagingInfo(c.getString(CursorUtil.getColumnIndexOrThrow(c, "paging"))));
                page.setCurrentCursor(c.getString(CursorUtil.getColumnIndexOrThrow(c, "currentCursor")));
                int updatedAt = CursorUtil.getColumnIndexOrThrow(c, "updatedAt");
                page.setUpdatedAt(c.isNull(updatedAt) ? null : c.getLong(updatedAt));
                return page;
            } finally {
                c.close();
            }
        });
    }

    @Override
    public void deletePages(String userId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        // Removes every cursor's page for this owner; per the table's contract, passing "all"
        // clears the main feed's pages.
        statement.bindString(1, userId);
        // The statement is acquired and bound before the transaction. The outer finally releases
        // it even if the delete throws, which frees the shared statement for the next call.
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
