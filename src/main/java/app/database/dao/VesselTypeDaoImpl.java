package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements VesselTypeDao over vessel_type_autofill_fields, which holds an integer id and a
 * nullable name.
 */
public final class VesselTypeDaoImpl implements VesselTypeDao {
    public final m.u.f __db;

    public final m.u.b<VesselTypeAutofillFieldEntity> __insertionAdapterOfVesselTypeAutofillFieldEntity;

    public final m.u.j_2 __preparedStmtOfClear;

    public VesselTypeDaoImpl(m.u.f __db) {
        this.__db = __db;
        this.__insertionAdapterOfVesselTypeAutofillFieldEntity = new m.u.b(__db) {
            @Override
            public String c() {
                // OR REPLACE means a repeated id overwrites the stored name instead of failing.
                return "INSERT OR REPLACE INTO `vessel_type_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void e(m.w.a.f.f stmt, Object o) {
                VesselTypeAutofillFieldEntity value = (VesselTypeAutofillFieldEntity) o;
                stmt.f.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.getName());
                }
            }
        };
        this.__preparedStmtOfClear = new m.u.j_2(__db) {
            @Override
            public String c() {
                String _query = "DELETE FROM vessel_type_autofill_fields";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<VesselTypeAutofillFieldEntity> vesselTypes) {
        this.__db.b();
        this.__db.c();
        try {
            // The list is written as one unit. k() runs only if the insert did not throw, and g()
            // runs in every case.
            this.__insertionAdapterOfVesselTypeAutofillFieldEntity.f(vesselTypes);
            this.__db.k();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void clear() {
        this.__db.b();
        // The statement is taken before the try and returned in finally, even if the delete
        // throws.
        final m.w.a.f.f _stmt = this.__preparedStmtOfClear.a();
        this.__db.c();
        try {
            _stmt.a();
            this.__db.k();
        } finally {
            this.__db.g();
            this.__preparedStmtOfClear.d(_stmt);
        }
    }

    @Override
    public List<VesselTypeAutofillFieldEntity> getAll() {
        final String _sql = "SELECT * FROM vessel_type_autofill_fields";
        final m.u.h _statement = m.u.h.c(_sql, 0);
        this.__db.b();
        final Cursor _cursor = m.u.l.b.a(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = m.s.a.f(_cursor, "id");
            final int _cursorIndexOfName = m.s.a.f(_cursor, "name");
            final List<VesselTypeAutofillFieldEntity> _result = new ArrayList<VesselTypeAutofillFieldEntity>(_cursor.getCount());
            for (;_cursor.moveToNext();) {
                VesselTypeAutofillFieldEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new VesselTypeAutofillFieldEntity(_tmpId, _tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public String[] getNames() {
        // Names come back sorted ascending, unlike getAll, which has no ORDER BY.
        final String _sql = "SELECT name FROM vessel_type_autofill_fields ORDER BY name ASC";
        final m.u.h _statement = m.u.h.c(_sql, 0);
        this.__db.b();
        final Cursor _cursor = m.u.l.b.a(this.__db, _statement, false, null);
        try {
            // The array length equals the row count. A NULL name leaves a null element.
            final String[] _result = new String[_cursor.getCount()];
            int _index = 0;
            for (;_cursor.moveToNext();) {
                _result[_index] = _cursor.getString(0);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }
}
