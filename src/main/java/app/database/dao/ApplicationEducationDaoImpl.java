/*
 * Implements those operations on the application_education table through Room. Single and bulk
 * inserts share one INSERT OR REPLACE adapter and each runs in its own transaction. deleteById
 * binds the id to a shared DELETE statement, and get() reads every row into a list. Each call
 * checks that it is not inside a suspending Room transaction before it touches the database.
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

import com.sydatix.norlavo.database.entity.ApplicationEducationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ApplicationEducationDaoImpl implements ApplicationEducationDao {
    public final RoomDatabase database;

    /**
     * Binds id and city as text, each with a null branch, and binds the institution and speciality
     * numbers with bindLong.
     */
    public final EntityInsertionAdapter<ApplicationEducationEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public ApplicationEducationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ApplicationEducationEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `application_education` (`id`,`education_institution`,`speciality`,`city`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ApplicationEducationEntity value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                // Institution and speciality have no null branch; they are bound as integers and
                // read back with getInt in get().
                statement.bindLong(2, value.getInstitution());
                statement.bindLong(3, value.getSpeciality());
                if (value.getCity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCity());
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder is bound on each deleteById call; an id that matches no
                // row deletes nothing.
                String query = "DELETE FROM application_education WHERE id = ?";
                return query;
            }
        };
    }

    @Override
    public void insertAll(final List<ApplicationEducationEntity> educationList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every entity in the list goes through the same compiled statement inside one
            // transaction, so an exception on any of them rolls back the whole list; an empty list
            // commits nothing.
            insertionAdapter.insert(educationList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final ApplicationEducationEntity document) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(document);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(String id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        // Unlike the insert binder, this bindString call has no null branch, so id must not be
        // null.
        statement.bindString(1, id);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }

    @Override
    public List<ApplicationEducationEntity> get() {
        final String sql = "SELECT * FROM application_education";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The education_institution column supplies the entity's institution value, matching
            // getInstitution() in the binder.
            int _cursorIndexOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "education_institution");
            int _cursorIndexOfSpeciality = CursorUtil.getColumnIndexOrThrow(_cursor, "speciality");
            int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            // getCount() only sets the list's starting size; an empty table yields an empty list,
            // never null. moveToNext() starts before the first row, so the loop visits each row
            // once.
            List<ApplicationEducationEntity> _result = new ArrayList<ApplicationEducationEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ApplicationEducationEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpInstitution;
                _tmpInstitution = _cursor.getInt(_cursorIndexOfInstitution);
                final int _tmpSpeciality;
                _tmpSpeciality = _cursor.getInt(_cursorIndexOfSpeciality);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                // The arguments follow the column order id, institution, speciality, city.
                _item = new ApplicationEducationEntity(_tmpId,_tmpInstitution,_tmpSpeciality,_tmpCity);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and the pooled query are both released even when reading a row throws.
            statement.release();
        }
    }
}
