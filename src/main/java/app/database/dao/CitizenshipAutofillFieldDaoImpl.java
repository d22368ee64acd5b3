/*
 * DAO over citizenship_autofill_fields, whose rows are an int id and a nullable name. The
 * constructor builds an insert adapter and a shared DELETE against the same database, and
 * insertAll and clear reuse them on every call. Each of those two writes commits in its own
 * transaction. Reads borrow a pooled RoomSQLiteQuery and walk a cursor, then close the cursor and
 * release the query in finally.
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

import com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows live in citizenship_autofill_fields. Writes are bracketed by database.beginTransaction() and a
 * database.endTransaction() in finally.
 */
public final class CitizenshipAutofillFieldDaoImpl implements CitizenshipAutofillFieldDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CitizenshipAutofillFieldEntity> insertionAdapter;

    public final SharedSQLiteStatement clearStatement;

    public CitizenshipAutofillFieldDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CitizenshipAutofillFieldEntity>(database) {
            @Override
            public String createQuery() {
                // If id is the table's key, OR REPLACE makes inserting (4, "Irish") over an
                // existing (4, "Scottish") leave one row holding "Irish" instead of failing.
                return "INSERT OR REPLACE INTO `citizenship_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CitizenshipAutofillFieldEntity entity) {
                // Placeholders are 1-based: slot 1 takes the id widened to long and slot 2 takes
                // the name.
                statement.bindLong(1, (long)entity.getId());
                // bindString does not accept null, so a null name is bound as SQL NULL explicitly.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM citizenship_autofill_fields";
            }
        };
    }

    @Override
    public void insertAll(List<CitizenshipAutofillFieldEntity> positions) {
        database.assertNotSuspendingTransaction();
        // If insert() throws, endTransaction() without the success mark rolls back every row of
        // the batch, so the list lands whole or not at all. An empty list commits with nothing
        // changed.
        database.beginTransaction();
        try {
            insertionAdapter.insert(positions);
            // Skipped if insert() throws partway through the list. endTransaction() in the finally runs either way.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String[] getAllNames() {
        final String sql = "SELECT name FROM citizenship_autofill_fields ORDER BY name ASC";
        // Zero bind arguments. The query object comes from Room's pool and goes back through
        // release() in finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        String[] result;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // The array length is fixed from the row count before iterating, so an empty table
            // yields a zero-length array, never null.
            result = new String[cursor.getCount()];
            int index = 0;
            // SQLite sorts NULL first in ascending order, so stored names "Welsh", NULL, "Irish"
            // come back as [null, "Irish", "Welsh"].
            while (cursor.moveToNext()) {
                final String item;
                result[index] = (item = cursor.getString(0));
                ++index;
            }
        }
        finally {
            cursor.close();
            statement.release();
        }
        return result;
    }

    @Override
    public List<CitizenshipAutofillFieldEntity> getAll() {
        final String sql = "SELECT * FROM citizenship_autofill_fields";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        List<CitizenshipAutofillFieldEntity> result;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // SELECT * gives no fixed column order, so columns are found by name once before the
            // loop. A missing column throws before any row is read.
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // Capacity is preset to the row count. With no ORDER BY, the list follows whatever
            // order SQLite returns.
            result = new ArrayList<CitizenshipAutofillFieldEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int pid = cursor.getInt(columnId);
                final String pname = cursor.getString(columnName);
                final CitizenshipAutofillFieldEntity item = new CitizenshipAutofillFieldEntity(pid, pname);
                result.add(item);
            }
        }
        finally {
            cursor.close();
            statement.release();
        }
        return result;
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // clearStmt is taken before beginTransaction() and passed back to clearStatement.release() after endTransaction() on every
        // path.
        final SupportSQLiteStatement clearStmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            // Removes every row. The affected-row count it returns is discarded.
            clearStmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            clearStatement.release(clearStmt);
        }
    }
}
