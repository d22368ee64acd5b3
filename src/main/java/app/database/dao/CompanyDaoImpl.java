/*
 * DAO over the service table that maps each CompanyEntity to nine columns: eight nullable strings
 * and a premium flag stored as an integer. The constructor builds an insert adapter and a shared
 * DELETE once, and later calls reuse them. insertAll and clear each run inside their own
 * transaction on the given RoomDatabase. getAll rebuilds entities field by field from a cursor,
 * and its finally closes the cursor and releases the query even though the list is returned from
 * inside the try.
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

import com.sydatix.norlavo.database.entity.CompanyEntity;

import java.util.ArrayList;
import java.util.List;

public final class CompanyDaoImpl implements CompanyDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CompanyEntity> insertionAdapter;

    public final SharedSQLiteStatement clearStatement;

    public CompanyDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CompanyEntity>(database) {
            @Override
            public String createQuery() {
                // This column order fixes the placeholder numbers bind uses below: id is 1, name
                // 2, and so on through premium at 9. On a uniqueness clash OR REPLACE drops the
                // old row first, so a company sent again with a clashing key has all nine fields
                // replaced.
                return "INSERT OR REPLACE INTO `service` (`id`,`name`,`logo`,`address`,`city`,`postcode`,`phone`,`type`,`premium`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CompanyEntity value) {
                // Unlike the autofill tables, id here is a String, so it can be null and is bound
                // as text.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getLogo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogo());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAddress());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCity());
                }
                if (value.getPostcode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPostcode());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPhone());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                // SQLite has no boolean type, so premium is stored as 1 for true and 0 for false.
                final int tmp = value.getPremium() ? 1 : 0;
                stmt.bindLong(9, tmp);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM service";
            }
        };
    }

    @Override
    public void insertAll(List<CompanyEntity> companies) {
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole batch, so if the third of five companies throws, the
        // first two are rolled back too. An empty list commits with no change.
        database.beginTransaction();
        try {
            insertionAdapter.insert(companies);
            // Reached only when every company was bound and written without an exception. endTransaction()
            // still runs on every path.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<CompanyEntity> getAll() {
        final String _sql = "SELECT * FROM service";
        // Zero bind arguments. The pooled query object must go back through release(), which the
        // finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied first, and null means no cancellation signal is
        // used.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // SELECT * fixes no column order, so indices are resolved by name once before the
            // loop. Any missing column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final List<CompanyEntity> _result = new ArrayList<CompanyEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CompanyEntity _item;
                final String _tmpId;
                // getString yields null for a NULL column, and that null passes into the entity
                // unchanged.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpLogo;
                _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                final String _tmpPostcode;
                _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final boolean _tmpPremium;
                // Any nonzero stored value reads as true, so 1 and 2 both give premium true and
                // only 0 gives false.
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium) != 0;
                _item = new CompanyEntity(_tmpId, _tmpName, _tmpLogo, _tmpAddress, _tmpCity, _tmpPostcode, _tmpPhone, _tmpType, _tmpPremium);
                _result.add(_item);
            }
            // Returning inside try still runs finally, so the cursor closes after the list is
            // built. An empty table gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // clearStmt is obtained before beginTransaction() and handed to clearStatement.release() after endTransaction(), including
        // when the DELETE throws.
        final SupportSQLiteStatement clearStmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            // Removes every company row. The returned count of deleted rows is ignored.
            clearStmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(clearStmt);
        }
    }
}
