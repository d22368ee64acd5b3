/*
 * Manages two tables through Room: institution_speciality_autofill_fields, which holds speciality
 * ids with names, and institution_with_specialities, which holds pairs of institution and
 * speciality ids. Each table has its own INSERT OR REPLACE adapter for lists and its own
 * parameterless DELETE that empties it. Every write runs in its own transaction, so clearing or
 * refilling both tables takes two separate calls that are not atomic together. Only the autofill
 * table can be read back, through getAll().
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

import com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity;
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef;

import java.util.ArrayList;
import java.util.List;

public final class InstitutionFacultyDaoImpl implements InstitutionSpecialityDao {
    public final RoomDatabase database;

    /**
     * Writes the entity's id into the speciality_id column; getAll() reads that column back as the
     * first constructor argument.
     */
    public final EntityInsertionAdapter<InstitutionSpecialityAutofillFieldEntity> autofillFieldInserter;

    /**
     * Binds both ids with bindLong; neither has a null branch.
     */
    public final EntityInsertionAdapter<InstitutionWithSpecialitiesCrossRef> crossRefInserter;

    /**
     * Empties only the autofill table and leaves the cross references in place.
     */
    public final SharedSQLiteStatement autofillFieldDeleter;

    /**
     * Empties only the cross-reference table; clearCrossRefs() uses it.
     */
    public final SharedSQLiteStatement crossRefDeleter;

    public InstitutionFacultyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.autofillFieldInserter = new EntityInsertionAdapter<InstitutionSpecialityAutofillFieldEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `institution_speciality_autofill_fields` (`speciality_id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InstitutionSpecialityAutofillFieldEntity value) {
                statement.bindLong(1, value.getId());
                // A null name is stored as SQL NULL, while the id is a primitive bound with
                // bindLong.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
            }
        };
        this.crossRefInserter = new EntityInsertionAdapter<InstitutionWithSpecialitiesCrossRef>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a pair that clashes with a stored row on a key or unique
                // constraint replaces that row instead of failing the batch.
                return "INSERT OR REPLACE INTO `institution_with_specialities` (`institution_id`,`speciality_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InstitutionWithSpecialitiesCrossRef value) {
                statement.bindLong(1, value.getInstitution_id());
                statement.bindLong(2, value.getSpeciality_id());
            }
        };
        this.autofillFieldDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM institution_speciality_autofill_fields";
                return query;
            }
        };
        this.crossRefDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM institution_with_specialities";
                return query;
            }
        };
    }

    @Override
    public void insertAll(final List<InstitutionSpecialityAutofillFieldEntity> specialities) {
        // Throws before beginTransaction() if the call comes from inside a suspending Room
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // setTransactionSuccessful() is reached only if every insert in the list succeeded. endTransaction() sits in finally, so it
        // runs on both paths.
        try {
            autofillFieldInserter.insert(specialities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertCrossRefs(final List<InstitutionWithSpecialitiesCrossRef> crossRefs) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every pair in the list goes through one compiled statement in one transaction, so an
            // exception on any pair rolls back all of them.
            crossRefInserter.insert(crossRefs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is taken before the try and handed back in finally, after endTransaction(). It
        // is therefore returned even when the delete throws.
        SupportSQLiteStatement statement = autofillFieldDeleter.acquire();
        database.beginTransaction();
        try {
            // There is no WHERE clause, so every autofill row is deleted; the returned row count
            // is ignored.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            autofillFieldDeleter.release(statement);
        }
    }

    @Override
    public void clearCrossRefs() {
        database.assertNotSuspendingTransaction();
        // Uses the same acquire, run and release order as clearAll(), here against the
        // cross-reference table.
        SupportSQLiteStatement statement = crossRefDeleter.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            crossRefDeleter.release(statement);
        }
    }

    @Override
    public List<InstitutionSpecialityAutofillFieldEntity> getAll() {
        final String sql = "SELECT * FROM institution_speciality_autofill_fields";
        // The SQL has no placeholders, so the pooled query is acquired with zero arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            int _cursorIndexOfSpecialityId = CursorUtil.getColumnIndexOrThrow(_cursor, "speciality_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // getCount() only sets the starting size; an empty table returns an empty list.
            List<InstitutionSpecialityAutofillFieldEntity> _result = new ArrayList<InstitutionSpecialityAutofillFieldEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InstitutionSpecialityAutofillFieldEntity _item;
                final int _tmpSpecialityId;
                // speciality_id is read as an int, and the binder stored it with bindLong.
                _tmpSpecialityId = _cursor.getInt(_cursorIndexOfSpecialityId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // The arguments follow the column order speciality_id, then name; name may be null
                // because getString returns null for SQL NULL.
                _item = new InstitutionSpecialityAutofillFieldEntity(_tmpSpecialityId,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }
}
