/*
 * Stores and reads one record of 17 text columns in the application table through Room. insert()
 * writes one entity with INSERT OR REPLACE inside its own transaction, clear() empties the whole
 * table, and get() reads back the first row or null. The two write statements are built once in
 * the constructor and reused: insertionAdapter and deleteAdapter each hand out a compiled
 * statement that is bound, run and released on each call. Every operation calls
 * assertNotSuspendingTransaction() first, so it throws when run inside a suspending Room
 * transaction.
 */
package app.database.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydatix.norlavo.database.entity.ApplicationEntity;

public final class ApplicationDaoImpl implements ApplicationDao {
    /**
     * Room database that supplies the connection and the transaction methods used by all three
     * operations.
     */
    public final RoomDatabase database;

    /**
     * Builds the insert statement once and binds each entity to it; bind() uses parameter indexes
     * 1 to 17, which must follow the column order in createQuery().
     */
    public final EntityInsertionAdapter<ApplicationEntity> insertionAdapter;

    /**
     * Shared DELETE statement with no parameters, so acquire() can hand back the same compiled
     * statement on each clear() call.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public ApplicationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ApplicationEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that a row clashing with a stored one on a primary key or
                // unique constraint replaces it instead of failing the insert. The column list
                // fixes the parameter order that bind() must follow.
                return "INSERT OR REPLACE INTO `application` (`id`,`birth_date`,`readiness`,`citizenship`,`marital_status`,`address`,`salary_min`,`height`,`weight`,`shoes`,`clothes`,`hair_color`,`eye_color`,`additional_info`,`photo`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ApplicationEntity value) {
                // Every field is a String and may be null: a null is stored as SQL NULL through
                // bindNull, and bindString is only called with a non-null value. Position n binds
                // the nth column of the list, e.g. getBirth_date() goes to index 2 because
                // birth_date is second.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getBirth_date() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getBirth_date());
                }
                if (value.getReadiness() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getReadiness());
                }
                if (value.getCitizenship() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCitizenship());
                }
                if (value.getMarital_status() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMarital_status());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAddress());
                }
                if (value.getSalary_min() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSalary_min());
                }
                if (value.getHeight() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getHeight());
                }
                if (value.getWeight() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getWeight());
                }
                if (value.getShoes() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getShoes());
                }
                if (value.getClothes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getClothes());
                }
                if (value.getHair_color() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getHair_color());
                }
                if (value.getEye_color() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getEye_color());
                }
                if (value.getAdditional_info() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAdditional_info());
                }
                if (value.getPhoto() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getPhoto());
                }
                // The last two parameters, 16 and 17, close the list, so adding a column means
                // extending the column list, this sequence and the read in get() together.
                if (value.getUpdated_at() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getUpdated_at());
                }
                if (value.getCreated_at() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getCreated_at());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of the table is removed.
                String query = "DELETE FROM application";
                return query;
            }
        };
    }

    @Override
    public void insert(final ApplicationEntity application) {
        // The check runs before the transaction is opened, so a call from inside a suspending
        // transaction throws without starting one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insert() acquires the shared statement, binds the entity through bind() and executes
            // it; if it throws, setTransactionSuccessful() is skipped and endTransaction() rolls
            // the write back.
            insertionAdapter.insert(application);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The shared statement is returned in finally, after endTransaction(), even when the delete throws.
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            // The number of deleted rows is returned but ignored here; an empty table is not an
            // error.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }

    @Override
    public ApplicationEntity get() {
        final String sql = "SELECT * FROM application";
        // Taken from Room's query pool with zero arguments because the SQL has no placeholders;
        // release() in finally returns it to the pool.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        // maybeCopy is false and no cancellation signal is given, so this is the live query
        // cursor, and the finally block must close it.
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            // Columns are looked up by name rather than position, so the order in which SELECT *
            // returns them does not matter; a missing column throws before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
            int _cursorIndexOfReadiness = CursorUtil.getColumnIndexOrThrow(_cursor, "readiness");
            int _cursorIndexOfCitizenship = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenship");
            int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "marital_status");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfSalaryMin = CursorUtil.getColumnIndexOrThrow(_cursor, "salary_min");
            int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfShoes = CursorUtil.getColumnIndexOrThrow(_cursor, "shoes");
            int _cursorIndexOfClothes = CursorUtil.getColumnIndexOrThrow(_cursor, "clothes");
            int _cursorIndexOfHairColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hair_color");
            int _cursorIndexOfEyeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_color");
            int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_info");
            int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final ApplicationEntity _result;
            // With no LIMIT or ORDER BY, only the first row the cursor yields becomes an entity
            // and any further rows are ignored. On an empty table moveToFirst() is false and the
            // method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                // getString returns null for SQL NULL, so the nulls that bind() wrote come back as
                // nulls.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpBirth_date;
                _tmpBirth_date = _cursor.getString(_cursorIndexOfBirthDate);
                final String _tmpReadiness;
                _tmpReadiness = _cursor.getString(_cursorIndexOfReadiness);
                final String _tmpCitizenship;
                _tmpCitizenship = _cursor.getString(_cursorIndexOfCitizenship);
                final String _tmpMarital_status;
                _tmpMarital_status = _cursor.getString(_cursorIndexOfMaritalStatus);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpSalary_min;
                _tmpSalary_min = _cursor.getString(_cursorIndexOfSalaryMin);
                final String _tmpHeight;
                _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpShoes;
                _tmpShoes = _cursor.getString(_cursorIndexOfShoes);
                final String _tmpClothes;
                _tmpClothes = _cursor.getString(_cursorIndexOfClothes);
                final String _tmpHair_color;
                _tmpHair_color = _cursor.getString(_cursorIndexOfHairColor);
                final String _tmpEye_color;
                _tmpEye_color = _cursor.getString(_cursorIndexOfEyeColor);
                final String _tmpAdditional_info;
                _tmpAdditional_info = _cursor.getString(_cursorIndexOfAdditionalInfo);
                final String _tmpPhoto;
                _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                final String _tmpUpdated_at;
                _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                // The constructor arguments follow the table's column order, id first and
                // created_at last.
                _result = new ApplicationEntity(_tmpId,_tmpBirth_date,_tmpReadiness,_tmpCitizenship,_tmpMarital_status,_tmpAddress,_tmpSalary_min,_tmpHeight,_tmpWeight,_tmpShoes,_tmpClothes,_tmpHair_color,_tmpEye_color,_tmpAdditional_info,_tmpPhoto,_tmpUpdated_at,_tmpCreated_at);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }
}
