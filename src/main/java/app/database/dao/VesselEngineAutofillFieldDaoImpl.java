package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows live in vessel_engine_autofill_fields. Each write opens with database.c() and ends with
 * database.g() in finally.
 */
public final class VesselEngineAutofillFieldDaoImpl implements VesselEngineAutofillFieldDao {
    public final m.u.f database;

    public final m.u.b<VesselEngineAutofillFieldEntity> insertionAdapter;

    public final m.u.j_2 clearStatement;

    public VesselEngineAutofillFieldDaoImpl(final m.u.f database) {
        this.database = database;
        this.insertionAdapter = new m.u.b<VesselEngineAutofillFieldEntity>(database) {
            @Override
            public String c() {
                // OR REPLACE lets a row with a conflicting key overwrite the existing one, so a
                // repeated id keeps the last name given.
                return "INSERT OR REPLACE INTO `vessel_engine_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void e(m.w.a.f.f statement, VesselEngineAutofillFieldEntity entity) {
                // Indexes are 1-based. id is bound at 1 and name at 2, matching the column list
                // above.
                statement.f.bindLong(1, (long)entity.getId());
                // bindString cannot take null, so a null name is written as SQL NULL.
                if (entity.getName() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, entity.getName());
                }
            }
        };
        this.clearStatement = new m.u.j_2(database) {
            @Override
            public String c() {
                return "DELETE FROM vessel_engine_autofill_fields";
            }
        };
    }

    @Override
    public void insertAll(List<VesselEngineAutofillFieldEntity> positions) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.f(positions);
            // Reached only when f() processed every entity without throwing. g() runs whether or
            // not it was reached.
            this.database.k();
        } finally {
            this.database.g();
        }
    }

    @Override
    public String[] getAllNames() {
        // In ascending order, rows whose name is NULL sort first.
        final String sql = "SELECT name FROM vessel_engine_autofill_fields ORDER BY name ASC";
        final m.u.h statement = m.u.h.c(sql, 0);
        this.database.b();
        String[] result;
        final Cursor cursor = m.u.l.b.a(this.database, statement, false, null);
        try {
            // One slot per row. An empty table gives an empty array, never null.
            result = new String[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                final String item;
                result[index] = (item = cursor.getString(0));
                ++index;
            }
        }
        finally {
            cursor.close();
            statement.h();
        }
        return result;
    }

    @Override
    public List<VesselEngineAutofillFieldEntity> getAll() {
        // SELECT * with no ORDER BY, so the list order is whatever SQLite returns.
        final String _sql = "SELECT * FROM vessel_engine_autofill_fields";
        final m.u.h _statement = m.u.h.c(_sql, 0);
        this.database.b();
        final Cursor _cursor = m.u.l.b.a(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = m.s.a.f(_cursor, "id");
            final int _cursorIndexOfName = m.s.a.f(_cursor, "name");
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
            // Returning inside try still runs the finally, which closes the cursor after the list
            // is complete.
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public void clear() {
        this.database.b();
        // clearStmt is obtained before c() and always reaches clearStatement.d(), even if the
        // DELETE throws.
        final m.w.a.f.f clearStmt = clearStatement.a();
        this.database.c();
        try {
            // An unconditional DELETE. Every row in the table is removed.
            clearStmt.a();
            this.database.k();
        } finally {
            this.database.g();
            this.clearStatement.d(clearStmt);
        }
    }
}
