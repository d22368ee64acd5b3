/*
 * Room implementation of ApplicationCrewAgencyDao over the application_crew_agency table. The
 * constructor builds an insertion adapter and a shared delete statement once against the given
 * RoomDatabase, and the public methods reuse them on every call. Each write method (insertAll,
 * insert, deleteById) runs in its own transaction that commits only when no exception escapes,
 * while get runs a plain query and maps each row to an entity. Every method first calls Room's
 * assertNotSuspendingTransaction check on the calling context before touching the database.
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

import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ApplicationCrewAgencyDaoImpl implements ApplicationCrewAgencyDao {
    /**
     * Database that every statement, query and transaction here runs against; the adapter and
     * delete statement are bound to it in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Writes entities with INSERT OR REPLACE, so a row that conflicts on a unique or primary key
     * constraint is replaced instead of failing the insert.
     */
    public final EntityInsertionAdapter<ApplicationCrewAgencyEntity> __insertionAdapterOfApplicationCrewAgencyEntity;

    /**
     * Reusable DELETE statement; callers must acquire it before binding and release it afterwards,
     * as deleteById does.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public ApplicationCrewAgencyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApplicationCrewAgencyEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 6 used in bind below.
                return "INSERT OR REPLACE INTO `application_crew_agency` (`id`,`name`,`city`,`country`,`phone`,`contact_person`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                ApplicationCrewAgencyEntity value = (ApplicationCrewAgencyEntity) o;
                // Each field that is null is bound with bindNull; a non-null field is bound as
                // text at the index matching its column in createQuery.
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
                if (value.getCity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCity());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCountry());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhone());
                }
                if (value.getContact_person() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContact_person());
                }
            }
        };
        new AtomicBoolean(false);
        // One-placeholder delete statement shared across deleteById calls through acquire and
        // release.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM application_crew_agency WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<ApplicationCrewAgencyEntity> agencies) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The list goes through insert(agencies) in one unit, and setTransactionSuccessful() runs only if nothing threw.
            this.__insertionAdapterOfApplicationCrewAgencyEntity.insert(agencies);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final ApplicationCrewAgencyEntity agency) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A single entity goes through insert(agency) rather than insert(agencies). setTransactionSuccessful() is again reached only without
            // an exception.
            this.__insertionAdapterOfApplicationCrewAgencyEntity.insert(agency);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteById(final String id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id fills the single placeholder at index 1.
        _stmt.bindString(_argIndex, id);
        // If no row has this id, executeUpdateDelete affects zero rows and the transaction still
        // commits with nothing changed.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction comes first and release follows in the same finally, so the shared
            // statement goes back even when the delete throws.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<ApplicationCrewAgencyEntity> get() {
        // No filter and no ORDER BY, so the list order is whatever SQLite returns.
        final String _sql = "SELECT * FROM application_crew_agency";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if any of the six columns is missing from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfContactPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_person");
            // Presized to the row count; an empty table yields an empty list, not null.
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
                // Arguments follow the entity constructor's order: id, name, city, country, phone,
                // contact_person.
                _item = new ApplicationCrewAgencyEntity(_tmpId,_tmpName,_tmpCity,_tmpCountry,_tmpPhone,_tmpContact_person);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released whether mapping succeeded or threw.
            _cursor.close();
            _statement.release();
        }
    }
}
