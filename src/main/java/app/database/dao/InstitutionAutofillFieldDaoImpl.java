package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity;
import com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity;
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialities;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements InstitutionAutofillFieldDao with fixed SQL against institution_autofill_fields and,
 * for specialities, the institution_with_specialities junction.
 */
public final class InstitutionAutofillFieldDaoImpl implements InstitutionAutofillFieldDao {
    public final m.u.f __db;

    public final m.u.b<InstitutionAutofillFieldEntity> __insertionAdapterOfInstitutionAutofillFieldEntity;

    public final m.u.j_2 __preparedStmtOfDeleteAll;

    public InstitutionAutofillFieldDaoImpl(m.u.f __db) {
        this.__db = __db;
        this.__insertionAdapterOfInstitutionAutofillFieldEntity = new m.u.b(__db) {
            @Override
            public String c() {
                // OR REPLACE means inserting an institution_id that already exists overwrites that
                // row's name instead of failing.
                return "INSERT OR REPLACE INTO `institution_autofill_fields` (`institution_id`,`name`) VALUES (?,?)";
            }

            @Override
            public void e(m.w.a.f.f stmt, Object o) {
                InstitutionAutofillFieldEntity value = (InstitutionAutofillFieldEntity) o;
                // The id is bound with no null check. A null name is stored as SQL NULL.
                stmt.f.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.getName());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new m.u.j_2(__db) {
            @Override
            public String c() {
                String _query = "DELETE FROM institution_autofill_fields";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<InstitutionAutofillFieldEntity> fields) {
        // The whole list is written as one unit. k() is reached only if the insert did not throw,
        // and g() in finally runs in every case.
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfInstitutionAutofillFieldEntity.f(fields);
            this.__db.k();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // The statement is taken before the try and handed back in finally, after g(), so it is
        // returned even when execution throws.
        final m.w.a.f.f _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();
        try {
            _stmt.a();
            this.__db.k();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteAll.d(_stmt);
        }
    }

    @Override
    public List<InstitutionAutofillFieldEntity> getAll() {
        final String _sql = "SELECT * FROM institution_autofill_fields";
        final m.u.h _statement = m.u.h.c(_sql, 0);
        this.__db.b();
        final Cursor _cursor = m.u.l.b.a(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = m.s.a.f(_cursor, "institution_id");
            final int _cursorIndexOfName = m.s.a.f(_cursor, "name");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<InstitutionAutofillFieldEntity> _result = new ArrayList<InstitutionAutofillFieldEntity>(_cursor.getCount());
            for (;_cursor.moveToNext();) {
                InstitutionAutofillFieldEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new InstitutionAutofillFieldEntity(_tmpId,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public String[] getAllNames() {
        final String _sql = "SELECT name FROM institution_autofill_fields";
        final m.u.h _statement = m.u.h.c(_sql, 0);
        this.__db.b();
        final Cursor _cursor = m.u.l.b.a(this.__db, _statement, false, null);
        try {
            // The array length equals the row count. Each name lands at its row position, and a
            // NULL name stays a null element.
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

    @Override
    public InstitutionAutofillFieldEntity getById(final int id) {
        final String _sql = "SELECT * FROM institution_autofill_fields WHERE institution_id = ?";
        final m.u.h _statement = m.u.h.c(_sql, 1);
        int _argIndex = 1;
        _statement.f(_argIndex, id);
        this.__db.b();
        final Cursor _cursor = m.u.l.b.a(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = m.s.a.f(_cursor, "institution_id");
            final int _cursorIndexOfName = m.s.a.f(_cursor, "name");
            final InstitutionAutofillFieldEntity _result;
            // Only the first matching row is read. The method returns null when no institution has
            // this id.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result = new InstitutionAutofillFieldEntity(_tmpId,_tmpName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public List<InstitutionWithSpecialities> getAllWithSpecialities() {
        final String _sql = "SELECT * FROM institution_autofill_fields";
        final m.u.h _statement = m.u.h.c(_sql, 0);
        this.__db.b();
        this.__db.c();
        try {
            final Cursor _cursor = m.u.l.b.a(this.__db, _statement, true, null);
            try {
                final int _itemIdIndex = m.s.a.f(_cursor, "institution_id");
                final int _itemNameIndex = m.s.a.f(_cursor, "name");
                // The first pass records each institution_id as a key with an empty list, so the
                // batch loader knows which ids to fetch.
                final m.e.e_2<ArrayList<InstitutionSpecialityAutofillFieldEntity>> _collectionSpecialities = new m.e.e_2<ArrayList<InstitutionSpecialityAutofillFieldEntity>>(10);
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_itemIdIndex);
                    // A repeated id keeps its existing list rather than getting a new one.
                    if (_collectionSpecialities.g(_tmpKey) == null) {
                        _collectionSpecialities.l(_tmpKey, new ArrayList<InstitutionSpecialityAutofillFieldEntity>());
                    }
                }
                // Rewinds to before the first row so the second pass starts again at row one.
                _cursor.moveToPosition(-1);
                this.loadSpecialities(_collectionSpecialities);
                final List<InstitutionWithSpecialities> _result = new ArrayList<InstitutionWithSpecialities>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final InstitutionWithSpecialities _item;
                    final InstitutionAutofillFieldEntity _tmpInstitution;
                    // An institution entity is built unless both id and name are NULL. In that
                    // case the item carries a null institution.
                    if (! (_cursor.isNull(_itemIdIndex) && _cursor.isNull(_itemNameIndex))) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_itemIdIndex);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_itemNameIndex);
                        _tmpInstitution = new InstitutionAutofillFieldEntity(_tmpId,_tmpName);
                    } else  {
                        _tmpInstitution = null;
                    }
                    final ArrayList<InstitutionSpecialityAutofillFieldEntity> _tmpSpecialitiesCollection;
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_itemIdIndex);
                    _tmpSpecialitiesCollection = _collectionSpecialities.g(_tmpKey_1);
                    ArrayList<InstitutionSpecialityAutofillFieldEntity> _tmpSpecialities = _tmpSpecialitiesCollection;
                    // An id with no entry falls back to a fresh empty list, so specialities are
                    // never null.
                    if (_tmpSpecialities == null) {
                        _tmpSpecialities = new ArrayList<InstitutionSpecialityAutofillFieldEntity>();
                    }
                    _item = new InstitutionWithSpecialities(_tmpInstitution,_tmpSpecialities);
                    _result.add(_item);
                }
                // k() is reached only after every row is built. Any exception skips it, and then
                // only g() runs.
                this.__db.k();
                return _result;
            } finally {
                _cursor.close();
                _statement.h();
            }
        } finally {
            this.__db.g();
        }
    }

    /**
     * Fills the lists held in _map, keyed by institution_id, with specialities reached through
     * institution_with_specialities.
     */
    public final void loadSpecialities(final m.e.e_2<ArrayList<InstitutionSpecialityAutofillFieldEntity>> _map) {
        if (_map.j()) {
            return;
        }
        // query in batches of at most 999 keys
        if (_map.o() > 999) {
            m.e.e_2<ArrayList<InstitutionSpecialityAutofillFieldEntity>> _tmpInnerMap = new m.e.e_2<ArrayList<InstitutionSpecialityAutofillFieldEntity>>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            final int _limit = _map.o();
            while (_mapIndex < _limit) {
                _tmpInnerMap.l(_map.k(_mapIndex), _map.p(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Each full chunk of 999 is loaded recursively and a new map is started. For
                // example, a _limit of 2100 gives chunks of 999, 999 and 102.
                if (_tmpIndex == 999) {
                    loadSpecialities(_tmpInnerMap);
                    _tmpInnerMap = new m.e.e_2<ArrayList<InstitutionSpecialityAutofillFieldEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // The last partial chunk is loaded only if it holds at least one entry.
            if (_tmpIndex > 0) {
                loadSpecialities(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `institution_speciality_autofill_fields`.`speciality_id` AS `speciality_id`,`institution_speciality_autofill_fields`.`name` AS `name`,_junction.`institution_id` FROM `institution_with_specialities` AS _junction INNER JOIN `institution_speciality_autofill_fields` ON (_junction.`speciality_id` = `institution_speciality_autofill_fields`.`speciality_id`) WHERE _junction.`institution_id` IN (");
        final int _inputSize = _map.o();
        // Builds _inputSize placeholders separated by commas. With _inputSize 3 the clause ends IN
        // (?,?,?).
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final m.u.h _stmt = m.u.h.c(_sql, _argCount);
        // Bind indices are 1-based and follow the same order as the placeholders built above.
        int _argIndex = 1;
        for (int i = 0; i < _map.o(); i++) {
            final long _item = _map.k(i);
            _stmt.f(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = m.u.l.b.a(this.__db, _stmt, false, null);
        try {
            final int _cursorIndexOfSpecialityId = m.s.a.e(_cursor, "speciality_id");
            final int _cursorIndexOfName = m.s.a.e(_cursor, "name");
            while (_cursor.moveToNext()) {
                // the junction's institution_id is the third selected column
                final long _tmpKey;
                _tmpKey = _cursor.getLong(2);
                final ArrayList<InstitutionSpecialityAutofillFieldEntity> _values = _map.g(_tmpKey);
                // Rows whose institution_id has no list in _map are skipped.
                if (_values != null) {
                    final int _tmpId;
                    // An index of -1 is treated as an absent column: id defaults to 0 and name to
                    // null.
                    _tmpId = _cursorIndexOfSpecialityId == -1 ? 0 : _cursor.getInt(_cursorIndexOfSpecialityId);
                    final String _tmpName;
                    _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
                    final InstitutionSpecialityAutofillFieldEntity _item_1 = new InstitutionSpecialityAutofillFieldEntity(_tmpId,_tmpName);
                    _values.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
