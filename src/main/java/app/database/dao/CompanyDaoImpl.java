package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.CompanyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Company rows are kept in the table named service, not in one named after the class.
 */
public final class CompanyDaoImpl implements CompanyDao {
    public final m.u.f database;

    public final m.u.b<CompanyEntity> insertionAdapter;

    public final m.u.j_2 clearStatement;

    public CompanyDaoImpl(final m.u.f database) {
        this.database = database;
        this.insertionAdapter = new m.u.b<CompanyEntity>(database) {
            @Override
            public String c() {
                // Nine columns, nine placeholders. OR REPLACE overwrites a row whose key
                // conflicts, so of two duplicates in one list the later wins.
                return "INSERT OR REPLACE INTO `service` (`id`,`name`,`logo`,`address`,`city`,`postcode`,`phone`,`type`,`premium`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(m.w.a.f.f stmt, CompanyEntity value) {
                // Each text column is bound as SQL NULL when its value is null, because bindString
                // rejects null. Indexes 1 to 8 follow the column list.
                if (value.getId() == null) {
                    stmt.f.bindNull(1);
                } else {
                    stmt.f.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.getName());
                }
                if (value.getLogo() == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.getLogo());
                }
                if (value.getAddress() == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindString(4, value.getAddress());
                }
                if (value.getCity() == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, value.getCity());
                }
                if (value.getPostcode() == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindString(6, value.getPostcode());
                }
                if (value.getPhone() == null) {
                    stmt.f.bindNull(7);
                } else {
                    stmt.f.bindString(7, value.getPhone());
                }
                if (value.getType() == null) {
                    stmt.f.bindNull(8);
                } else {
                    stmt.f.bindString(8, value.getType());
                }
                // premium is written as 1 or 0. getAll reads any nonzero value as true, so a
                // stored 2 also comes back true.
                final int tmp = value.getPremium() ? 1 : 0;
                stmt.f.bindLong(9, tmp);
            }
        };
        this.clearStatement = new m.u.j_2(database) {
            @Override
            public String c() {
                return "DELETE FROM service";
            }
        };
    }

    @Override
    public void insertAll(List<CompanyEntity> companies) {
        database.b();
        database.c();
        try {
            insertionAdapter.f(companies);
            // Reached only when every company was bound and written without an exception. g()
            // still runs on every path.
            database.k();
        } finally {
            database.g();
        }
    }

    @Override
    public List<CompanyEntity> getAll() {
        final String _sql = "SELECT * FROM service";
        final m.u.h _statement = m.u.h.c(_sql, 0);
        database.b();
        final Cursor _cursor = m.u.l.b.a(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = m.s.a.f(_cursor, "id");
            final int _cursorIndexOfName = m.s.a.f(_cursor, "name");
            final int _cursorIndexOfLogo = m.s.a.f(_cursor, "logo");
            final int _cursorIndexOfAddress = m.s.a.f(_cursor, "address");
            final int _cursorIndexOfCity = m.s.a.f(_cursor, "city");
            final int _cursorIndexOfPostcode = m.s.a.f(_cursor, "postcode");
            final int _cursorIndexOfPhone = m.s.a.f(_cursor, "phone");
            final int _cursorIndexOfType = m.s.a.f(_cursor, "type");
            final int _cursorIndexOfPremium = m.s.a.f(_cursor, "premium");
            // Presized to the row count. An empty table yields an empty list, never null.
            final List<CompanyEntity> _result = new ArrayList<CompanyEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CompanyEntity _item;
                final String _tmpId;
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
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium) != 0;
                _item = new CompanyEntity(_tmpId, _tmpName, _tmpLogo, _tmpAddress, _tmpCity, _tmpPostcode, _tmpPhone, _tmpType, _tmpPremium);
                _result.add(_item);
            }
            // Returning inside try still runs the finally, so the cursor is closed after the list
            // is built.
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public void clear() {
        database.b();
        // clearStmt is obtained before c() and handed to clearStatement.d() after g(), including
        // when the DELETE throws.
        final m.w.a.f.f clearStmt = clearStatement.a();
        database.c();
        try {
            // DELETE without WHERE removes every row of service.
            clearStmt.a();
            database.k();
        } finally {
            database.g();
            clearStatement.d(clearStmt);
        }
    }
}
