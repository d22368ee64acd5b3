/*
 * Runs the hair color DAO against Room's hair_color_autofill_fields table of id and name columns.
 * The constructor builds a reusable insert-or-replace adapter and a delete-all statement, which
 * insertAll and deleteAll execute inside their own transactions, while getAll and getAllNames each
 * run a pooled one-off query and map its cursor. Every method first checks it is not inside a
 * suspending transaction and releases its cursor or statement in a finally block.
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

import com.sydatix.norlavo.database.entity.HairColorAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

public final class HairColorDaoImpl implements HairColorDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteAllStatement;
    public final EntityInsertionAdapter<HairColorAutofillFieldEntity> __insertionAdapterOfHairColorAutofillFieldEntity;

    public HairColorDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHairColorAutofillFieldEntity = new EntityInsertionAdapter<HairColorAutofillFieldEntity>(__db) {

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing one overwrite it instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `hair_color_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, HairColorAutofillFieldEntity value) {
                stmt.bindLong(1, (long) value.getId());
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
                return "DELETE FROM hair_color_autofill_fields";
            }
        };
    }

    @Override
    public void insertAll(List<HairColorAutofillFieldEntity> items) {
        this.__db.assertNotSuspendingTransaction();
        // One transaction covers the whole list: if any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back all of them.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfHairColorAutofillFieldEntity.insert(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused, so it is released in finally to stay
        // available after a failure.
        SupportSQLiteStatement _stmt = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            // This commits alone, so deleteAll then insertAll are two transactions and a reader
            // between them can see an empty table.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<HairColorAutofillFieldEntity> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hair_color_autofill_fields", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Both lookups throw if the column is missing; an empty table gives an empty list and
            // a NULL name a null field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            List<HairColorAutofillFieldEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                HairColorAutofillFieldEntity _item = new HairColorAutofillFieldEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName));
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
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM hair_color_autofill_fields ORDER BY name ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Sized from the row count and filled in query order, where SQLite puts NULL names
            // first, so rows 'Red' and 'Black' come back as ['Black', 'Red'].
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
