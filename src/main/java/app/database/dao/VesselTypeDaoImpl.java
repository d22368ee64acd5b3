/*
 * Room implementation of VesselTypeDao over the vessel_type_autofill_fields table with id and name
 * columns. The constructor prepares an INSERT OR REPLACE adapter and a shared delete-all
 * statement; insertAll and clear each wrap their write in a transaction and reuse those objects.
 * getAll maps full rows to entities, while getNames selects only the name column in ascending
 * order. Each read closes its cursor and releases its query in finally.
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

import com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

public final class VesselTypeDaoImpl implements VesselTypeDao {
    public final RoomDatabase __db;

    /**
     * Upserts vessel types: a row conflicting on a unique or primary key is replaced instead of
     * failing.
     */
    public final EntityInsertionAdapter<VesselTypeAutofillFieldEntity> __insertionAdapterOfVesselTypeAutofillFieldEntity;

    /**
     * Shared delete-all statement, acquired and released around each clear call.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public VesselTypeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVesselTypeAutofillFieldEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Column order fixes the bind indexes: id at 1, name at 2.
                return "INSERT OR REPLACE INTO `vessel_type_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                VesselTypeAutofillFieldEntity value = (VesselTypeAutofillFieldEntity) o;
                // The id is bound directly; only name can become SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every vessel type row is removed.
                String _query = "DELETE FROM vessel_type_autofill_fields";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<VesselTypeAutofillFieldEntity> vesselTypes) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The list is written as one unit. setTransactionSuccessful() runs only if the insert did not throw, and endTransaction()
            // runs in every case.
            this.__insertionAdapterOfVesselTypeAutofillFieldEntity.insert(vesselTypes);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            // On an empty table this deletes zero rows and the transaction still commits.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally after endTransaction, so the shared statement goes back even if
            // the delete throws.
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<VesselTypeAutofillFieldEntity> getAll() {
        final String _sql = "SELECT * FROM vessel_type_autofill_fields";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails fast if either column is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Presized to the row count; an empty table gives an empty list.
            final List<VesselTypeAutofillFieldEntity> _result = new ArrayList<VesselTypeAutofillFieldEntity>(_cursor.getCount());
            for (;_cursor.moveToNext();) {
                VesselTypeAutofillFieldEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // Arguments follow the entity constructor's order: id then name.
                _item = new VesselTypeAutofillFieldEntity(_tmpId, _tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String[] getNames() {
        // Sorted by SQLite's default BINARY collation, which is case-sensitive: "Zeta" sorts
        // before "alpha", and NULL names come first.
        final String _sql = "SELECT name FROM vessel_type_autofill_fields ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Sized to the row count and filled one slot per row; only the selected name column is
            // read, at index 0.
            final String[] _result = new String[_cursor.getCount()];
            int _index = 0;
            for (;_cursor.moveToNext();) {
                _result[_index] = _cursor.getString(0);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
