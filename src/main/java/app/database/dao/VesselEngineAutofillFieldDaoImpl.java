/*
 * DAO over vessel_engine_autofill_fields, whose rows are an int id and a nullable name. The
 * constructor creates one insert adapter and one shared DELETE statement, and insertAll and clear
 * reuse them on every call. Each of those writes commits in its own transaction. getAllNames
 * returns only the sorted names and getAll returns full entities. Each read borrows a pooled query
 * and a cursor and frees both in finally.
 */
package app.database.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows live in vessel_engine_autofill_fields. Each write opens with database.beginTransaction() and ends with
 * database.endTransaction() in finally.
 */
public final class VesselEngineAutofillFieldDaoImpl implements VesselEngineAutofillFieldDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<VesselEngineAutofillFieldEntity> insertionAdapter;

    public final SharedSQLiteStatement clearStatement;

    public VesselEngineAutofillFieldDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VesselEngineAutofillFieldEntity>(database) {
            @Override
            public String createQuery() {
                // If id is the key, OR REPLACE makes inserting (7, "Outboard") over an existing
                // (7, "Inboard") leave one row with "Outboard".
                return "INSERT OR REPLACE INTO `vessel_engine_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VesselEngineAutofillFieldEntity entity) {
                // Slot 1 takes the id widened to long and slot 2 takes the name; numbering starts
                // at 1.
                statement.bindLong(1, (long)entity.getId());
                // bindString does not accept null, so a null name is bound as SQL NULL.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM vessel_engine_autofill_fields";
            }
        };
    }

    @Override
    public void insertAll(List<VesselEngineAutofillFieldEntity> positions) {
        this.database.assertNotSuspendingTransaction();
        // If insert() throws partway, endTransaction() rolls back the rows already written, so the
        // batch applies whole or not at all. An empty list commits with nothing changed.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(positions);
            // Reached only when insert() processed every entity without throwing. endTransaction() runs whether or
            // not it was reached.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public String[] getAllNames() {
        final String sql = "SELECT name FROM vessel_engine_autofill_fields ORDER BY name ASC";
        // The query takes no arguments. The pooled object goes back through release() in finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        String[] result;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // The array length comes from the row count, so an empty table gives a zero-length
            // array, not null.
            result = new String[cursor.getCount()];
            int index = 0;
            // NULL sorts first in SQLite ascending order, so stored names "V8", NULL, "Diesel"
            // return as [null, "Diesel", "V8"].
            while (cursor.moveToNext()) {
                final String item;
                result[index] = (item = cursor.getString(0));
                ++index;
            }
        }
        finally {
            cursor.close();
            statement.release();
        }
        return result;
    }

    @Override
    public List<VesselEngineAutofillFieldEntity> getAll() {
        final String _sql = "SELECT * FROM vessel_engine_autofill_fields";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // SELECT * fixes no column order, so indices are looked up by name once. A missing
            // column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Capacity is preset to the row count. With no ORDER BY, the list follows SQLite's row
            // order.
            final List<VesselEngineAutofillFieldEntity> _result = new ArrayList<VesselEngineAutofillFieldEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final VesselEngineAutofillFieldEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new VesselEngineAutofillFieldEntity(_tmpId, _tmpName);
                _result.add(_item);
            }
            // finally still runs after this return, closing the cursor and releasing the query. An
            // empty table gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // clearStmt is obtained before beginTransaction() and always reaches clearStatement.release(), even if the
        // DELETE throws.
        final SupportSQLiteStatement clearStmt = clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes all rows. The count of deleted rows is discarded.
            clearStmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(clearStmt);
        }
    }
}
