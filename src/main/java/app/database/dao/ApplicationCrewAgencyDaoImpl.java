package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements ApplicationCrewAgencyDao against application_crew_agency, with rows keyed by the
 * string id.
 */
public final class ApplicationCrewAgencyDaoImpl implements ApplicationCrewAgencyDao {
    public final m.u.f __db;

    public final m.u.b<ApplicationCrewAgencyEntity> __insertionAdapterOfApplicationCrewAgencyEntity;

    public final m.u.j_2 __preparedStmtOfDeleteById;

    public ApplicationCrewAgencyDaoImpl(m.u.f __db) {
        this.__db = __db;
        this.__insertionAdapterOfApplicationCrewAgencyEntity = new m.u.b(__db) {
            @Override
            public String c() {
                // OR REPLACE means an agency whose id already exists replaces the stored row, so
                // insert also works as an update.
                return "INSERT OR REPLACE INTO `application_crew_agency` (`id`,`name`,`city`,`country`,`phone`,`contact_person`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void e(m.w.a.f.f stmt, Object o) {
                ApplicationCrewAgencyEntity value = (ApplicationCrewAgencyEntity) o;
                // Every column, including id, may be null here. Nulls are bound as SQL NULL at
                // positions 1 to 6, in column order.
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
                if (value.getCity() == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.getCity());
                }
                if (value.getCountry() == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindString(4, value.getCountry());
                }
                if (value.getPhone() == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, value.getPhone());
                }
                if (value.getContact_person() == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindString(6, value.getContact_person());
                }
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteById = new m.u.j_2(__db) {
            @Override
            public String c() {
                String _query = "DELETE FROM application_crew_agency WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<ApplicationCrewAgencyEntity> agencies) {
        this.__db.b();
        this.__db.c();
        try {
            // The list goes through f() in one unit, and k() runs only if nothing threw.
            this.__insertionAdapterOfApplicationCrewAgencyEntity.f(agencies);
            this.__db.k();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void insert(final ApplicationCrewAgencyEntity agency) {
        this.__db.b();
        this.__db.c();
        try {
            // A single entity goes through g() rather than f(). k() is again reached only without
            // an exception.
            this.__insertionAdapterOfApplicationCrewAgencyEntity.g(agency);
            this.__db.k();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void deleteById(final String id) {
        this.__db.b();
        final m.w.a.f.f _stmt = this.__preparedStmtOfDeleteById.a();
        int _argIndex = 1;
        _stmt.f.bindString(_argIndex, id);
        this.__db.c();
        try {
            // Deleting an id that is not stored removes no rows and raises no error.
            _stmt.a();
            this.__db.k();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteById.d(_stmt);
        }
    }

    @Override
    public List<ApplicationCrewAgencyEntity> get() {
        final String _sql = "SELECT * FROM application_crew_agency";
        final m.u.h _statement = m.u.h.c(_sql, 0);
        this.__db.b();
        final Cursor _cursor = m.u.l.b.a(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = m.s.a.f(_cursor, "id");
            final int _cursorIndexOfName = m.s.a.f(_cursor, "name");
            final int _cursorIndexOfCity = m.s.a.f(_cursor, "city");
            final int _cursorIndexOfCountry = m.s.a.f(_cursor, "country");
            final int _cursorIndexOfPhone = m.s.a.f(_cursor, "phone");
            final int _cursorIndexOfContactPerson = m.s.a.f(_cursor, "contact_person");
            // An empty table yields an empty list, never null.
            final List<ApplicationCrewAgencyEntity> _result = new ArrayList<ApplicationCrewAgencyEntity>(_cursor.getCount());
            for (;_cursor.moveToNext();) {
                ApplicationCrewAgencyEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                final String _tmpContact_person;
                _tmpContact_person = _cursor.getString(_cursorIndexOfContactPerson);
                // The argument order must stay id, name, city, country, phone, contact_person to
                // match the columns read above.
                _item = new ApplicationCrewAgencyEntity(_tmpId,_tmpName,_tmpCity,_tmpCountry,_tmpPhone,_tmpContact_person);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }
}
