/*
 * Stores one value per key in the userData table and reads it back. insertEntity writes a
 * KeyValueEntity and its nullable timestamp inside a Room transaction, replacing any row it
 * conflicts with. findByKey returns a Single that looks the key up on each subscription and errors
 * when the key is absent. No converter is involved: key and value are stored exactly as given.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvitia.formandroid.database.TimestampedEntity;
import com.lorvitia.formandroid.database.entity.KeyValueEntity;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Room-style data access for the `userData` table (one JSON value per key).
 */
public final class UserDataDaoImpl implements UserDataDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<KeyValueEntity> insertionAdapter;

    public UserDataDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<KeyValueEntity>(database) {
            @Override
            protected String createQuery() {
                // When the new row conflicts with a stored one on a unique key, OR REPLACE deletes
                // the old row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `userData` (`dataKey`,`dataValue`,`updatedAt`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, KeyValueEntity entity) {
                statement.bindString(1, entity.getDataKey());
                statement.bindString(2, entity.getDataValue());
                // A null updatedAt becomes SQL NULL, and findByKey maps NULL back to null rather
                // than 0.
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getUpdatedAt());
                }
            }
        };
    }

    @Override
    public void insertEntity(TimestampedEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Anything other than a KeyValueEntity fails this cast. The transaction then ends
            // without being marked successful, so nothing is written.
            insertionAdapter.insert((KeyValueEntity) entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertEntities(TimestampedEntity[] entities) {
        // Each entity commits separately. The loop stops at the first failure, and the keys
        // written before it stay stored.
        for (TimestampedEntity entity : entities) {
            insertEntity(entity);
        }
    }

    /**
     * Errors with EmptyResultSetException when the key has no row.
     */
    @Override
    public Single<KeyValueEntity> findByKey(String key) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM userData WHERE dataKey = ?", 1);
        // Bound now but executed only when the returned Single is subscribed, and again on each
        // further subscription.
        statement.bindString(1, key);
        return RxRoom.createSingle(() -> {
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                if (!cursor.moveToFirst()) {
                    // A missing key becomes the Single's error rather than a null value.
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                }
                // Key and value go through the constructor. Only the timestamp needs a NULL check,
                // so it is set on its own afterwards.
                KeyValueEntity entity = new KeyValueEntity(
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "dataKey")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "dataValue")));
                int updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                entity.setUpdatedAt(cursor.isNull(updatedAt) ? null : cursor.getLong(updatedAt));
                return entity;
            } finally {
                // Closed in finally so the cursor is released even when a column lookup throws.
                cursor.close();
            }
        });
    }

    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
