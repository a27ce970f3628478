/*
 * Stores and loads one user profile per row of the users table. The insert maps a User onto
 * eighteen columns. Booleans become 1 or 0, and DbConverter turns gender, measurement system,
 * profile images, club and the two string lists into text. getUserById reverses every one of these
 * steps. Writes run synchronously inside a Room transaction on the calling thread. Reads are
 * deferred into a Single that queries on each subscription and errors when the id is absent.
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

import com.lorvitia.formandroid.database.DbConverter;
import com.lorvitia.formandroid.database.TimestampedEntity;
import com.lorvitia.formandroid.model.user.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Room-style data access for the `users` table, keyed by user id. Structured columns are JSON
 * text written and read through DbConverter.
 */
public final class UserDaoImpl implements UserDao {
    private final RoomDatabase database;
    /**
     * One converter instance handles both binding and reading, so each converted column's text
     * format round-trips.
     */
    private final DbConverter dbConverter = new DbConverter();
    private final EntityInsertionAdapter<User> insertionAdapter;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            protected String createQuery() {
                // Eighteen placeholders match the eighteen bind indexes below, so the column list,
                // the placeholders and the bind order must change together. OR REPLACE overwrites
                // a stored row that conflicts on a unique key.
                return "INSERT OR REPLACE INTO `users` (`id`,`firstName`,`lastName`,`gender`,`measurementSystem`,`location`,`country`,`countryCode`,`photo`,`bio`,`private`,`followingCount`,`followersCount`,`primaryClub`,`relations`,`promotions`,`isInvalid`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, User user) {
                statement.bindString(1, user.getId());
                // These getter values go straight to bindString, and Android's statement binding
                // throws IllegalArgumentException for a null string, so these fields must be set
                // before insert.
                statement.bindString(2, user.getFirstName());
                statement.bindString(3, user.getLastName());
                // Gender is optional: null is stored as SQL NULL, and getUserById turns NULL back
                // into null without calling the converter.
                if (user.getGender() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, dbConverter.genderToString(user.getGender()));
                }
                statement.bindString(5, dbConverter.measureSystemToString(user.getMeasurementSystem()));
                statement.bindString(6, user.getLocation());
                statement.bindString(7, user.getCountry());
                statement.bindString(8, user.getCountryCode());
                // Profile images are stored in the photo column as nullable text; the read side
                // checks that same column for NULL.
                if (user.getProfileImages() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, dbConverter.userProfileImagesToString(user.getProfileImages()));
                }
                statement.bindString(10, user.getBio());
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the reader
                // treats any nonzero value as true.
                statement.bindLong(11, user.isProfilePrivate() ? 1 : 0);
                statement.bindLong(12, user.getFollowingCount());
                statement.bindLong(13, user.getFollowersCount());
                statement.bindString(14, dbConverter.clubToString(user.getPrimaryClub()));
                // Relations and promotions use the same list-to-text conversion. getUserById
                // copies the decoded lists into new ArrayLists, so each User holds its own mutable
                // list.
                statement.bindString(15, dbConverter.stringListToString(user.getRelations()));
                statement.bindString(16, dbConverter.stringListToString(user.getPromotions()));
                statement.bindLong(17, user.isInvalid() ? 1 : 0);
                if (user.getUpdatedAt() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, user.getUpdatedAt());
                }
            }
        };
    }

    @Override
    public void insertEntity(TimestampedEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert((User) entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertEntities(TimestampedEntity[] entities) {
        // There is one transaction per user. A failure stops the loop, and the users already
        // written stay stored.
        for (TimestampedEntity entity : entities) {
            insertEntity(entity);
        }
    }

    /**
     * Errors with EmptyResultSetException when no user with that id is stored.
     */
    @Override
    public Single<User> getUserById(String id) {
        // Bound at call time; the lookup runs only when the returned Single is subscribed, and
        // again on each further subscription.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE id = ?", 1);
        statement.bindString(1, id);
        return RxRoom.createSingle(() -> {
            Cursor c = DBUtil.query(database, statement, false, null);
            try {
                // A missing id surfaces as the Single's error rather than as a null user.
                if (!c.moveToFirst()) {
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                }
                // Each column is found by name, so a renamed or missing column makes
                // getColumnIndexOrThrow throw IllegalArgumentException instead of reading the
                // wrong field.
                User user = new User();
                user.setId(c.getString(CursorUtil.getColumnIndexOrThrow(c, "id")));
                user.setFirstName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "firstName")));
                user.setLastName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "lastName")));
                int gender = CursorUtil.getColumnIndexOrThrow(c, "gender");
                // The NULL check before conversion mirrors the bind side: only non-NULL text is
                // passed to the converter.
                user.setGender(c.isNull(gender) ? null : dbConverter.toGender(c.getString(gender)));
                user.setMeasurementSystem(dbConverter.toMeasureSystem(c.getString(CursorUtil.getColumnIndexOrThrow(c, "measurementSystem"))));
                user.setLocation(c.getString(CursorUtil.getColumnIndexOrThrow(c, "location")));
                user.setCountry(c.getString(CursorUtil.getColumnIndexOrThrow(c, "country")));
                user.setCountryCode(c.getString(CursorUtil.getColumnIndexOrThrow(c, "countryCode")));
                int photo = CursorUtil.getColumnIndexOrThrow(c, "photo");
                user.setProfileImages(c.isNull(photo) ? null : dbConverter.toUserProfileImages(c.getString(photo)));
                user.setBio(c.getString(CursorUtil.getColumnIndexOrThrow(c, "bio")));
                // Example: a stored 1 becomes true and a stored 0 becomes false.
                user.setProfilePrivate(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "private")) != 0);
                user.setFollowingCount(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "followingCount")));
                user.setFollowersCount(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "followersCount")));
                user.setPrimaryClub(dbConverter.toClub(c.getString(CursorUtil.getColumnIndexOrThrow(c, "primaryClub"))));
                user.setRelations(new ArrayList<>(dbConverter.toStringList(c.getString(CursorUtil.getColumnIndexOrThrow(c, "relations")))));
                user.setPromotions(new ArrayList<>(dbConverter.toStringList(c.getString(CursorUtil.getColumnIndexOrThrow(c, "promotions")))));
                user.setInvalid(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isInvalid")) != 0);
                int updatedAt = CursorUtil.getColumnIndexOrThrow(c, "updatedAt");
                // NULL maps to null rather than 0L, so an unset timestamp stays distinct from
                // zero.
                user.setUpdatedAt(c.isNull(updatedAt) ? null : c.getLong(updatedAt));
                return user;
            } finally {
                // Closing in finally frees the cursor whether mapping succeeds or a conversion
                // throws.
                c.close();
            }
        });
    }

    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
