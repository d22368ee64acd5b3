/*
 * Reads and writes the position_autofill_fields table, whose rows pair an integer id with a name.
 * insertAll() and deleteAll() each run in their own transaction through a statement built once in
 * the constructor. The four readers each take a pooled query, run it without opening a
 * transaction, map rows by column and release both the cursor and the query in finally. getById()
 * and getByName() return null when nothing matches, while getAll() and getAllNames() return empty
 * containers on an empty table.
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

import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

public final class PositionAutofillFieldDaoImpl implements PositionAutofillFieldDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PositionAutofillFieldEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public PositionAutofillFieldDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PositionAutofillFieldEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `position_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PositionAutofillFieldEntity value) {
                // id is a primitive bound with bindLong; name may be null, and then it goes in as
                // SQL NULL.
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so deleteAll() removes every row.
                String query = "DELETE FROM position_autofill_fields";
                return query;
            }
        };
    }

    @Override
    public void insertAll(final List<PositionAutofillFieldEntity> autofillFields) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // setTransactionSuccessful() runs only when the whole list was inserted without an exception. endTransaction() in finally
            // runs either way.
            insertionAdapter.insert(autofillFields);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction(), so the
        // shared statement is returned even when the delete throws.
        SupportSQLiteStatement statement = deleteAdapter.acquire();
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
    public List<PositionAutofillFieldEntity> getAll() {
        final String sql = "SELECT * FROM position_autofill_fields";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // getCount() only presizes the list; with no rows the loop never runs and an empty
            // list is returned.
            List<PositionAutofillFieldEntity> _result = new ArrayList<PositionAutofillFieldEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PositionAutofillFieldEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new PositionAutofillFieldEntity(_tmpId,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public String[] getAllNames() {
        // Under SQLite's default BINARY collation, unless the column declares another one, bytes
        // are compared, so uppercase sorts before lowercase: names b, A, a come back as A, a, b. A
        // NULL name sorts first.
        final String _sql = "SELECT name FROM position_autofill_fields ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The array is sized from getCount() and filled in cursor order, so its length equals
            // the row count and each slot is written once; a NULL name leaves null in its slot.
            final String[] _result = new String[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                // Index 0 is the only selected column, name, so no lookup by column name is
                // needed.
                _result[_index] = _cursor.getString(0);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PositionAutofillFieldEntity getById(int id) {
        final String _sql = "SELECT * FROM position_autofill_fields WHERE id = ?";
        // Room's pool is asked for a query with one argument slot, which bindLong fills at index 1
        // before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final PositionAutofillFieldEntity _result;
            // Only the first matching row is used; when nothing matches, the result is null rather
            // than an exception.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result = new PositionAutofillFieldEntity(_tmpId,_tmpName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PositionAutofillFieldEntity getByName(String value) {
        final String _sql = "SELECT * FROM position_autofill_fields WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // bindString is called without a null check; because the query compares with =, rows whose
        // name is NULL are never matched.
        _statement.bindString(_argIndex, value);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final PositionAutofillFieldEntity _result;
            // If several rows share the name, the first row the cursor yields is returned; the
            // query has no ORDER BY, so which row that is is not fixed.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result = new PositionAutofillFieldEntity(_tmpId,_tmpName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled query for reuse after the cursor is closed; both steps run even
            // if mapping the row throws.
            _statement.release();
        }
    }
}
