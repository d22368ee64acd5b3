/*
 * Executes the vessel flag DAO on Room's vessel_flag_autofill_fields table, whose rows hold an id
 * and a name. Its constructor prepares a reusable insert-or-replace adapter and a delete-all
 * statement that insertAll and deleteAll run in their own transactions, whereas getAll and
 * getAllNames each acquire a pooled query and turn the cursor into results. Each method starts by
 * checking it is not inside a suspending transaction and frees its cursor or statement in a
 * finally block.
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

import com.sydatix.norlavo.database.entity.VesselFlagAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

public final class VesselFlagDaoImpl implements VesselFlagDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteAllStatement;
    public final EntityInsertionAdapter<VesselFlagAutofillFieldEntity> __insertionAdapterOfVesselFlagAutofillFieldEntity;

    public VesselFlagDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVesselFlagAutofillFieldEntity = new EntityInsertionAdapter<VesselFlagAutofillFieldEntity>(__db) {

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE lets a row that conflicts with an existing one overwrite it rather
                // than abort the insert.
                return "INSERT OR REPLACE INTO `vessel_flag_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, VesselFlagAutofillFieldEntity value) {
                stmt.bindLong(1, (long) value.getId());
                // A null name is stored as SQL NULL, since bindString is only reached with a
                // non-null value.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM vessel_flag_autofill_fields";
            }
        };
    }

    @Override
    public void insertAll(List<VesselFlagAutofillFieldEntity> fields) {
        this.__db.assertNotSuspendingTransaction();
        // The list is written in one transaction, so a failure on any row skips
        // setTransactionSuccessful and endTransaction undoes the whole batch.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfVesselFlagAutofillFieldEntity.insert(fields);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The compiled statement is shared between calls, so it is released in finally even when
        // the delete throws.
        SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            // Commits on its own: a deleteAll followed by insertAll is two transactions, and a
            // reader between them sees an empty table.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<VesselFlagAutofillFieldEntity> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vessel_flag_autofill_fields", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each lookup throws if its column is absent; no rows give an empty list, and a NULL
            // name becomes a null field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            List<VesselFlagAutofillFieldEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                VesselFlagAutofillFieldEntity _item = new VesselFlagAutofillFieldEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String[] getAllNames() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM vessel_flag_autofill_fields ORDER BY name ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Sized from the row count and filled in query order, with NULL names first, so rows
            // 'Panama' and 'Malta' return as ['Malta', 'Panama'].
            String[] _result = new String[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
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
