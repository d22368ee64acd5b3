/*
 * Room implementation of InstitutionAutofillFieldDao over the institution_autofill_fields table,
 * plus reads of the institution_with_specialities junction table. The constructor prepares an
 * INSERT OR REPLACE adapter and a shared delete-all statement that insertAll and deleteAll reuse,
 * each inside its own transaction. getAllWithSpecialities is a two-pass relation load: it collects
 * institution ids from the cursor, rewinds, lets loadSpecialities fill one list per id from a join
 * of the junction and speciality tables, then builds one InstitutionWithSpecialities per row, all
 * inside one transaction. The remaining reads are single queries mapped row by row, each closing
 * its cursor and releasing its query in finally.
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
import androidx.collection.LongSparseArray;

import com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity;
import com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity;
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialities;
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef;

import java.util.ArrayList;
import java.util.List;

public final class InstitutionAutofillFieldDaoImpl implements InstitutionAutofillFieldDao {
    /**
     * Database that every statement, query and transaction here runs against, shared with the
     * adapter and statement built below.
     */
    public final RoomDatabase __db;

    /**
     * Upserts institution rows: a row conflicting on a unique or primary key is replaced.
     */
    public final EntityInsertionAdapter<InstitutionAutofillFieldEntity> __insertionAdapterOfInstitutionAutofillFieldEntity;

    /**
     * Shared statement that empties the institution table; acquired and released around each
     * deleteAll.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InstitutionAutofillFieldDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInstitutionAutofillFieldEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Column order fixes the bind indexes: institution_id at 1, name at 2.
                return "INSERT OR REPLACE INTO `institution_autofill_fields` (`institution_id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                InstitutionAutofillFieldEntity value = (InstitutionAutofillFieldEntity) o;
                // The id is bound directly as a number; only name can become SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every institution row is removed, and the junction table is not
                // touched here.
                String _query = "DELETE FROM institution_autofill_fields";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<InstitutionAutofillFieldEntity> fields) {
        // The whole list is written as one unit. setTransactionSuccessful() is reached only if the insert did not throw,
        // and endTransaction() in finally runs in every case.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfInstitutionAutofillFieldEntity.insert(fields);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before the try and handed back in finally, after endTransaction(), so it is
        // returned even when execution throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // On an empty table this deletes zero rows and the transaction still commits.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<InstitutionAutofillFieldEntity> getAll() {
        // Full rows, unfiltered and unordered.
        final String _sql = "SELECT * FROM institution_autofill_fields";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails fast if either column is missing from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "institution_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<InstitutionAutofillFieldEntity> _result = new ArrayList<InstitutionAutofillFieldEntity>(_cursor.getCount());
            for (;_cursor.moveToNext();) {
                InstitutionAutofillFieldEntity _item;
                final int _tmpId;
                // The id is read with getInt, matching the entity's int id.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new InstitutionAutofillFieldEntity(_tmpId,_tmpName);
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
        // Only name is selected, so getString(0) reads it below; with no ORDER BY the order is not
        // defined.
        final String _sql = "SELECT name FROM institution_autofill_fields";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Sized to the row count and filled one slot per row; an empty table gives a
            // zero-length array.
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

    @Override
    public InstitutionAutofillFieldEntity getById(final int id) {
        final String _sql = "SELECT * FROM institution_autofill_fields WHERE institution_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id fills the single placeholder at index 1.
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "institution_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final InstitutionAutofillFieldEntity _result;
            // Only the first matching row is used; when nothing matches the method returns null.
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
            _statement.release();
        }
    }

    @Override
    public List<InstitutionWithSpecialities> getAllWithSpecialities() {
        final String _sql = "SELECT * FROM institution_autofill_fields";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // One transaction spans this query and the one in loadSpecialities, so both read the same
        // state of the tables.
        this.__db.beginTransaction();
        try {
            // true lets Room copy the cursor into memory when needed, since this cursor is walked
            // twice.
            final Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);
            try {
                final int _itemIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "institution_id");
                final int _itemNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                // Maps each institution id to the list its specialities will be added to; 10 is
                // only an initial capacity.
                final LongSparseArray<ArrayList<InstitutionSpecialityAutofillFieldEntity>> _collectionSpecialities = new LongSparseArray<ArrayList<InstitutionSpecialityAutofillFieldEntity>>(10);
                while (_cursor.moveToNext()) {
                    // First pass: one empty list per distinct id, so duplicate ids share a single
                    // list.
                    final long _tmpKey = _cursor.getLong(_itemIdIndex);
                    if (_collectionSpecialities.get(_tmpKey) == null) {
                        _collectionSpecialities.put(_tmpKey, new ArrayList<InstitutionSpecialityAutofillFieldEntity>());
                    }
                }
                // Rewinds to before the first row so the second loop below starts from the
                // beginning.
                _cursor.moveToPosition(-1);
                // Fills the lists in the map in place; the map itself is the output.
                this.loadSpecialities(_collectionSpecialities);
                final List<InstitutionWithSpecialities> _result = new ArrayList<InstitutionWithSpecialities>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final InstitutionWithSpecialities _item;
                    final InstitutionAutofillFieldEntity _tmpInstitution;
                    // The institution is null only when both id and name are NULL; a row with just
                    // a null name still yields an entity.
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
                    // The id is read again to find the list filled for this row.
                    _tmpKey_1 = _cursor.getLong(_itemIdIndex);
                    _tmpSpecialitiesCollection = _collectionSpecialities.get(_tmpKey_1);
                    ArrayList<InstitutionSpecialityAutofillFieldEntity> _tmpSpecialities = _tmpSpecialitiesCollection;
                    // Falls back to a fresh empty list so the relation field is never null.
                    if (_tmpSpecialities == null) {
                        _tmpSpecialities = new ArrayList<InstitutionSpecialityAutofillFieldEntity>();
                    }
                    // Example: institutions 1 and 2 with junction rows (1,10) and (1,11) give
                    // institution 1 with two specialities and institution 2 with an empty list.
                    _item = new InstitutionWithSpecialities(_tmpInstitution,_tmpSpecialities);
                    _result.add(_item);
                }
                // setTransactionSuccessful() is reached only after every row is built. Any exception skips it, and then
                // only endTransaction() runs.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<InstitutionWithSpecialitiesCrossRef> getCrossRefs() {
        // Reads the junction table as stored; each row is one institution and speciality pair.
        final String _sql = "SELECT * FROM institution_with_specialities";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfInstitutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "institution_id");
            final int _cursorIndexOfSpecialityId = CursorUtil.getColumnIndexOrThrow(_cursor, "speciality_id");
            final List<InstitutionWithSpecialitiesCrossRef> _result = new ArrayList<InstitutionWithSpecialitiesCrossRef>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InstitutionWithSpecialitiesCrossRef _item;
                final int _tmpInstitution_id;
                _tmpInstitution_id = _cursor.getInt(_cursorIndexOfInstitutionId);
                final int _tmpSpeciality_id;
                _tmpSpeciality_id = _cursor.getInt(_cursorIndexOfSpecialityId);
                // Arguments are institution id then speciality id, as read from their columns.
                _item = new InstitutionWithSpecialitiesCrossRef(_tmpInstitution_id,_tmpSpeciality_id);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Adds every speciality linked to each key's institution into that key's list; it opens no
     * transaction itself and relies on the caller's.
     */
    public final void loadSpecialities(final LongSparseArray<ArrayList<InstitutionSpecialityAutofillFieldEntity>> _map) {
        // An empty map runs no query at all.
        if (_map.isEmpty()) {
            return;
        }
        // query in batches of at most 999 keys
        if (_map.size() > 999) {
            // Example: 2500 keys are sent in recursive calls of 999, 999 and 502 keys, each taking
            // the single-query path below, which keeps each query within SQLite's traditional
            // default of 999 bound parameters.
            LongSparseArray<ArrayList<InstitutionSpecialityAutofillFieldEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<InstitutionSpecialityAutofillFieldEntity>>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The inner map holds the same list objects as the outer map, so results added in
                // the recursive call land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk of 999 is flushed and a new map started for the next keys.
                if (_tmpIndex == 999) {
                    loadSpecialities(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<InstitutionSpecialityAutofillFieldEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partial chunk; when the key count is a multiple of 999 nothing is
            // left and this is skipped.
            if (_tmpIndex > 0) {
                loadSpecialities(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Each result row is one speciality for one institution; a speciality linked to several
        // requested institutions appears once per institution.
        _stringBuilder.append("SELECT `institution_speciality_autofill_fields`.`speciality_id` AS `speciality_id`,`institution_speciality_autofill_fields`.`name` AS `name`,_junction.`institution_id` FROM `institution_with_specialities` AS _junction INNER JOIN `institution_speciality_autofill_fields` ON (_junction.`speciality_id` = `institution_speciality_autofill_fields`.`speciality_id`) WHERE _junction.`institution_id` IN (");
        final int _inputSize = _map.size();
        // One placeholder per key, comma separated: three keys give IN (?,?,?).
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Argument count equals the number of keys, one per placeholder.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in map order from index 1, matching the placeholders.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 for a missing column; the reads below then fall back to 0
            // and null.
            final int _cursorIndexOfSpecialityId = CursorUtil.getColumnIndex(_cursor, "speciality_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            while (_cursor.moveToNext()) {
                // the junction's institution_id is the third selected column
                final long _tmpKey;
                _tmpKey = _cursor.getLong(2);
                // A row whose institution id has no list in the map is skipped.
                final ArrayList<InstitutionSpecialityAutofillFieldEntity> _values = _map.get(_tmpKey);
                if (_values != null) {
                    final int _tmpId;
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
