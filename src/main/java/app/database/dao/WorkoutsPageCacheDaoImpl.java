/*
 * Caches workout pages as rows keyed by cursor. DbConverter turns the paging object into text on
 * write and rebuilds it on read. Inserts and deletePages run synchronously in a Room transaction
 * on the calling thread. getPage defers its lookup into a Single that queries on each subscription
 * and errors when the cursor has no stored page. deletePages takes no argument and empties the
 * whole table.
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
import com.lorvitia.formandroid.database.entity.WorkoutsPageCache;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Room-style data access for the `workoutsPageCache` table (one page of workouts per cursor).
 */
public final class WorkoutsPageCacheDaoImpl implements WorkoutsPageCacheDao {
    private final RoomDatabase database;
    /**
     * One converter is used for both directions, so the paging text written in bind is the text
     * getPage parses.
     */
    private final DbConverter dbConverter = new DbConverter();
    private final EntityInsertionAdapter<WorkoutsPageCache> insertionAdapter;
    /**
     * Compiled once; deletePages acquires and releases it on each call so it can be reused.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public WorkoutsPageCacheDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WorkoutsPageCache>(database) {
            @Override
            protected String createQuery() {
                // Four columns and four placeholders, bound in the same order below. OR REPLACE
                // overwrites a row that conflicts on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `workoutsPageCache` (`data`,`paging`,`currentCursor`,`updatedAt`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WorkoutsPageCache entity) {
                statement.bindString(1, entity.getData());
                statement.bindString(2, dbConverter.pagingInfoToString(entity.getPaging()));
                statement.bindString(3, entity.getCurrentCursor());
                // A null timestamp is stored as SQL NULL, not 0, and getPage reads it back as
                // null.
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getUpdatedAt());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM workoutsPageCache";
            }
        };
    }

    @Override
    public void insertEntity(TimestampedEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The cast fails for any other entity type before anything is inserted. endTransaction
            // then rolls back because success was never marked.
            insertionAdapter.insert((WorkoutsPageCache) entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertEntities(TimestampedEntity[] entities) {
        // Each page gets a separate transaction, so pages before a failing one stay stored and the
        // loop stops there.
        for (TimestampedEntity entity : entities) {
            insertEntity(entity);
        }
    }

    /**
     * Errors with EmptyResultSetException when no page is stored for the cursor.
     */
    @Override
    public Single<WorkoutsPageCache> getPage(String cursor) {
        // The query is built and bound now and executed only once the Single is subscribed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM workoutsPageCache WHERE currentCursor = ?", 1);
        statement.bindString(1, cursor);
        return RxRoom.createSingle(() -> {
            Cursor c = DBUtil.query(database, statement, false, null);
            try {
                // A cursor with no stored page errors the Single. If several rows shared the
                // cursor, only the first would be returned.
                if (!c.moveToFirst()) {
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                }
                WorkoutsPageCache page = new WorkoutsPageCache();
                page.setData(c.getString(CursorUtil.getColumnIndexOrThrow(c, "data")));
                // The paging text is parsed back with the converter that wrote it.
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
    public void deletePages() {
        database.assertNotSuspendingTransaction();
        // With no parameter to bind, the statement clears every row. The outer finally releases it
        // even when the delete throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // The affected-row count is ignored, so deleting zero rows from an empty table is
                // not an error.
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
