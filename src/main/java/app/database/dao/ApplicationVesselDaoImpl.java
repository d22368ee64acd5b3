/*
 * Room-style implementation of the vessel DAO over a RoomDatabase: the constructor prepares an
 * insertion adapter and a shared delete statement, and each method checks that it is not inside a
 * suspending transaction before touching the database. Writes run inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure rolls the change back. get reads all
 * rows through a pooled query whose cursor and query are released in finally. Rows map to
 * ApplicationVesselEntity by thirteen columns, in the same order in the insert SQL, in bind, and
 * in the entity constructor used by get.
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

import com.sydatix.norlavo.database.entity.ApplicationVesselEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ApplicationVesselDaoImpl implements ApplicationVesselDao {

    public final RoomDatabase database;

    /**
     * Binds one entity into an INSERT OR REPLACE statement, so a row that clashes on a unique or
     * primary key is replaced instead of raising a conflict error.
     */
    public final EntityInsertionAdapter<ApplicationVesselEntity> insertionAdapter;

    /**
     * Reusable compiled delete statement; each acquire must be matched by a release so the
     * statement can be handed out again.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public ApplicationVesselDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override // EntityInsertionAdapter
            public String createQuery() {
                // Placeholders are 1-based: placeholder 1 is id and placeholder 13 is hp, the same
                // numbering bind uses.
                return "INSERT OR REPLACE INTO `application_vessel` (`id`,`name`,`flag`,`type`,`engine`,`rank`,`date_from`,`date_till`,`ship_owner`,`year`,`crew_agency`,`dwt`,`hp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable text field gets bindNull when null, because bindString does not accept
            // null; flag, type and rank are ints and are always bound.
            public void bind(SupportSQLiteStatement statement, Object obj) {
                ApplicationVesselEntity applicationVesselEntity = (ApplicationVesselEntity) obj;
                if (applicationVesselEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, applicationVesselEntity.getId());
                }
                if (applicationVesselEntity.getVessel_name() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, applicationVesselEntity.getVessel_name());
                }
                // Ints widen to long, so a flag of 3 binds as 3L in slot 3.
                statement.bindLong(3, (long) applicationVesselEntity.getFlag());
                statement.bindLong(4, (long) applicationVesselEntity.getType());
                if (applicationVesselEntity.getEngine() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, applicationVesselEntity.getEngine());
                }
                statement.bindLong(6, (long) applicationVesselEntity.getRank());
                if (applicationVesselEntity.getDate_from() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, applicationVesselEntity.getDate_from());
                }
                if (applicationVesselEntity.getDate_till() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, applicationVesselEntity.getDate_till());
                }
                if (applicationVesselEntity.getShipowner() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, applicationVesselEntity.getShipowner());
                }
                if (applicationVesselEntity.getVessel_year() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, applicationVesselEntity.getVessel_year());
                }
                if (applicationVesselEntity.getCrew_agency() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, applicationVesselEntity.getCrew_agency());
                }
                if (applicationVesselEntity.getDwt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, applicationVesselEntity.getDwt());
                }
                if (applicationVesselEntity.getHp() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, applicationVesselEntity.getHp());
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {

            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM application_vessel WHERE id = ?";
            }
        };
    }

    @Override // app.database.dao.ApplicationVesselDao
    public void deleteById(String id) {
        // Guards against running inside a suspending transaction; Room throws in that case instead
        // of blocking.
        this.database.assertNotSuspendingTransaction();
        // The id is bound before the transaction starts; bindString is used with no null check, so
        // a null id fails here.
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        statement.bindString(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
            throw e;
        }
        // Ending after setTransactionSuccessful commits; deleting an id that is not present
        // affects zero rows and still commits.
        this.database.endTransaction();
        // hand the shared statement back for reuse
        SharedSQLiteStatement sharedStatement = this.deleteByIdStatement;
        sharedStatement.release(statement);
    }

    @Override // app.database.dao.ApplicationVesselDao
    public List<ApplicationVesselEntity> get() {
        // Zero bind arguments; the pooled query object must be released once reading is done.
        RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire("SELECT * FROM application_vessel", 0);
        this.database.assertNotSuspendingTransaction();
        // The false argument means the cursor is not copied, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.database, roomSql, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int engineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "engine");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int dateFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_from");
            int dateTillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_till");
            int shipOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ship_owner");
            int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
            int crewAgencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crew_agency");
            int dwtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dwt");
            int hpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hp");
            // Sized to the row count up front; an empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order mirrors the insert column order; getString returns null for a
                // NULL text column, while getInt on NULL yields 0.
                arrayList.add(new ApplicationVesselEntity(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getInt(flagIndex), cursor.getInt(typeIndex), cursor.getString(engineIndex), cursor.getInt(rankIndex), cursor.getString(dateFromIndex), cursor.getString(dateTillIndex), cursor.getString(shipOwnerIndex), cursor.getString(yearIndex), cursor.getString(crewAgencyIndex), cursor.getString(dwtIndex), cursor.getString(hpIndex)));
            }
            return arrayList;
        } finally {
            // The cursor and the pooled query are both released even if mapping a row throws.
            cursor.close();
            roomSql.release();
        }
    }

    @Override // app.database.dao.ApplicationVesselDao
    public void insert(ApplicationVesselEntity applicationVesselEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Commits only if the adapter returns normally; an existing row with a clashing key is
            // replaced.
            this.insertionAdapter.insert(applicationVesselEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.database.dao.ApplicationVesselDao
    public void insertAll(List<ApplicationVesselEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written in one transaction, so one failing element rolls back the
            // rows inserted before it; an empty list commits nothing.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
