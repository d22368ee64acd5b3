/*
 * DAO over eye_color_autofill_fields, whose rows are an int id and a nullable name. One insert
 * adapter and one shared DELETE are built in the constructor and reused by insertAll and
 * deleteAll, each committing in its own transaction. getNames returns only the sorted names and
 * getAll returns full entities. Both borrow a pooled query, walk a cursor, then close and release
 * them in finally.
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

import com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows live in eye_color_autofill_fields. Every write is wrapped in database.beginTransaction() and a
 * database.endTransaction() in finally.
 */
public final class EyeColorAutofillFieldDaoImpl implements EyeColorAutofillFieldDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<EyeColorAutofillFieldEntity> insertionAdapter;

    public final SharedSQLiteStatement clearStatement;

    public EyeColorAutofillFieldDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EyeColorAutofillFieldEntity>(database) {
            @Override
            public String createQuery() {
                // If id is the key, OR REPLACE makes inserting (2, "Hazel") over an existing (2,
                // "Green") leave one row with "Hazel" rather than a constraint error.
                return "INSERT OR REPLACE INTO `eye_color_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EyeColorAutofillFieldEntity entity) {
                // Slot 1 takes the id widened to long and slot 2 takes the name; placeholders
                // count from 1.
                statement.bindLong(1, (long)entity.getId());
                // bindString does not accept null, so a null name is written as SQL NULL through
                // bindNull.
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
                return "DELETE FROM eye_color_autofill_fields";
            }
        };
    }

    @Override
    public void insertAll(List<EyeColorAutofillFieldEntity> positions) {
        database.assertNotSuspendingTransaction();
        // A throw during insert() means endTransaction() runs without the success mark and rolls
        // back the rows already written. An empty list commits with nothing changed.
        database.beginTransaction();
        try {
            insertionAdapter.insert(positions);
            // Reached only if insert() handled the whole list without throwing. endTransaction() below runs on every
            // path.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String[] getNames() {
        final String sql = "SELECT name FROM eye_color_autofill_fields ORDER BY name ASC";
        // The query takes no arguments, and the pooled object is returned by release() in finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        String[] result;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Sized from the row count before reading, so an empty table gives a zero-length array
            // rather than null.
            result = new String[cursor.getCount()];
            int index = 0;
            // Ascending order puts NULL first in SQLite, so stored names "Grey", NULL, "Amber" are
            // returned as [null, "Amber", "Grey"].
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
    public List<EyeColorAutofillFieldEntity> getAll() {
        final String sql = "SELECT * FROM eye_color_autofill_fields";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        List<EyeColorAutofillFieldEntity> result;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are found by name because SELECT * fixes no order. A missing column throws
            // before the loop.
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // There is no ORDER BY, so entities come back in whatever order SQLite yields them.
            result = new ArrayList<EyeColorAutofillFieldEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int pid = cursor.getInt(columnId);
                final String pname = cursor.getString(columnName);
                final EyeColorAutofillFieldEntity item = new EyeColorAutofillFieldEntity(pid, pname);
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
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // clearStmt is taken before beginTransaction() and is passed to clearStatement.release() after endTransaction(), even when
        // the delete throws.
        final SupportSQLiteStatement clearStmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            // Deletes all rows. The count returned by the statement is not used.
            clearStmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            clearStatement.release(clearStmt);
        }
    }
}
