/*
 * DAO over fleet_autofill_fields (int id, nullable name) covering bulk writes, bulk reads and two
 * single-row lookups. Unlike the other autofill DAOs, it keeps no shared DELETE statement:
 * deleteAll runs raw SQL on the writable database outside any transaction begun here. getAll
 * returns an array instead of a list, and getById and getByName return null when nothing matches.
 * Each read borrows a pooled RoomSQLiteQuery, binds any argument, walks a cursor, then closes it
 * and releases the query in finally.
 */
package app.database.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Rows live in fleet_autofill_fields.
 */
public final class FleetAutofillFieldDaoImpl implements FleetAutofillFieldDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<FleetAutofillFieldEntity> insertionAdapter;

    public FleetAutofillFieldDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FleetAutofillFieldEntity>(database) {
            @Override
            public String createQuery() {
                // If id is the key, OR REPLACE makes inserting (5, "Ferry") over an existing (5,
                // "Tug") leave a single row holding "Ferry".
                return "INSERT OR REPLACE INTO `fleet_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FleetAutofillFieldEntity entity) {
                // Slot 1 takes the id widened to long and slot 2 takes the name.
                statement.bindLong(1, (long)entity.getId());
                // bindString does not accept null, so a null name is bound as SQL NULL.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insertAll(List<FleetAutofillFieldEntity> positions) {
        database.assertNotSuspendingTransaction();
        // If insert() throws, endTransaction() rolls back every row already written in this batch.
        // An empty list commits with nothing changed.
        database.beginTransaction();
        try {
            insertionAdapter.insert(positions);
            // Reached only when the whole list was written without throwing. endTransaction() runs in the
            // finally regardless.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Goes straight to the open helper's writable database, so no Room transaction is started
        // here. The single DELETE removes all rows.
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM fleet_autofill_fields");
    }

    @Override
    public FleetAutofillFieldEntity[] getAll() {
        final String sql = "SELECT * FROM fleet_autofill_fields";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        FleetAutofillFieldEntity[] result;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // SELECT * fixes no column order, so columns are resolved by name. A missing column
            // throws before any row is read.
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // The array is sized from the row count and filled by position, so an empty table
            // gives a zero-length array. With no ORDER BY, SQLite decides the order.
            result = new FleetAutofillFieldEntity[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                final int pid = cursor.getInt(columnId);
                final String pname = cursor.getString(columnName);
                final FleetAutofillFieldEntity item = new FleetAutofillFieldEntity(pid, pname);
                result[index] = item;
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
    public String[] getAllNames() {
        final String sql = "SELECT name FROM fleet_autofill_fields ORDER BY name ASC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        String[] result;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            result = new String[cursor.getCount()];
            int index = 0;
            // SQLite puts NULL first when ordering ascending, so stored names "Trawler", NULL,
            // "Ferry" give [null, "Ferry", "Trawler"].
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
    public FleetAutofillFieldEntity getById(final int idx) {
        final String sql = "SELECT * FROM fleet_autofill_fields WHERE id = ?";
        // The count passed to acquire() matches the number of ? placeholders: 1 here, 0 for the queries
        // without parameters.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // idx is widened to long for slot 1.
        statement.bindLong(1, (long)idx);
        database.assertNotSuspendingTransaction();
        FleetAutofillFieldEntity res = null;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // Only the first matching row is read. With no match, res stays null and null is
            // returned, so callers must handle it.
            if (cursor.moveToFirst()) {
                final int pid = cursor.getInt(columnId);
                final String pname = cursor.getString(columnName);
                res = new FleetAutofillFieldEntity(pid, pname);
            }
        }
        finally {
            cursor.close();
            statement.release();
        }
        return res;
    }

    @Override
    public FleetAutofillFieldEntity getByName(final String nameVal) {
        final String sql = "SELECT * FROM fleet_autofill_fields WHERE name = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindString(1, nameVal);
        database.assertNotSuspendingTransaction();
        FleetAutofillFieldEntity res = null;
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // If several rows share the name, only the first one the cursor returns becomes the
            // result; the rest are ignored.
            if (cursor.moveToFirst()) {
                final int pid = cursor.getInt(columnId);
                final String pname = cursor.getString(columnName);
                res = new FleetAutofillFieldEntity(pid, pname);
            }
        }
        finally {
            cursor.close();
            statement.release();
        }
        return res;
    }
}
