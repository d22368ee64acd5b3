/*
 * Room-style implementation of the premium DAO: the constructor prepares an INSERT OR REPLACE
 * adapter for nine columns and a shared statement that empties the table. Each write runs in a
 * transaction that commits only once setTransactionSuccessful is reached, and each method first
 * checks that no suspending transaction is active. getAll maps every row through a pooled query,
 * with the cursor and the query released in finally.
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

import com.sydatix.norlavo.database.entity.PremiumEntity;

import java.util.ArrayList;
import java.util.List;

public final class PremiumDaoImpl implements PremiumDao {

    public final RoomDatabase database;

    /**
     * Binds nine columns per entity; id and price are ints bound as longs, and the rest are
     * nullable strings.
     */
    public final EntityInsertionAdapter<PremiumEntity> insertionAdapter;

    /**
     * Deletes every premium row; acquire and release must be paired so the statement can be
     * reused.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public PremiumDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override // EntityInsertionAdapter
            public String createQuery() {
                // Placeholder 1 is id and placeholder 9 is color, the same order bind follows.
                return "INSERT OR REPLACE INTO `premium` (`id`,`name`,`description`,`currency`,`price`,`title`,`body`,`image`,`color`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Object obj) {
                PremiumEntity premiumEntity = (PremiumEntity) obj;
                // id is bound as a number with no null branch, so it is never NULL here; an id of
                // 7 binds as 7L.
                statement.bindLong(1, (long) premiumEntity.getId());
                if (premiumEntity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, premiumEntity.getName());
                }
                if (premiumEntity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, premiumEntity.getDescription());
                }
                if (premiumEntity.getCurrency() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, premiumEntity.getCurrency());
                }
                // price is an int widened to long, so this path never stores NULL or a fraction
                // for it.
                statement.bindLong(5, (long) premiumEntity.getPrice());
                if (premiumEntity.getTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, premiumEntity.getTitle());
                }
                if (premiumEntity.getBody() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, premiumEntity.getBody());
                }
                if (premiumEntity.getImage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, premiumEntity.getImage());
                }
                if (premiumEntity.getColor() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, premiumEntity.getColor());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM premium";
            }
        };
    }

    @Override // app.database.dao.PremiumDao
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // No bind arguments are needed; the shared statement is run as is.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
            throw e;
        }
        // Ending after marking success commits; on an empty table the delete affects zero rows and
        // still commits.
        this.database.endTransaction();
        // hand the shared statement back for reuse
        SharedSQLiteStatement sharedStatement = this.deleteAllStatement;
        sharedStatement.release(statement);
    }

    @Override // app.database.dao.PremiumDao
    public List<PremiumEntity> getAll() {
        RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire("SELECT * FROM premium", 0);
        this.database.assertNotSuspendingTransaction();
        // Reads the whole table with no arguments; the cursor is not copied and has no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.database, roomSql, false, null);
        try {
            // Columns are found by name, so a missing column throws IllegalArgumentException
            // instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order follows the insert columns; a NULL text column gives null, while
                // getInt on a NULL id or price yields 0.
                arrayList.add(new PremiumEntity(cursor.getInt(idIndex), cursor.getString(nameIndex), cursor.getString(descriptionIndex), cursor.getString(currencyIndex), cursor.getInt(priceIndex), cursor.getString(titleIndex), cursor.getString(bodyIndex), cursor.getString(imageIndex), cursor.getString(colorIndex)));
            }
            return arrayList;
        } finally {
            // Runs even if mapping throws, returning the pooled query for reuse.
            cursor.close();
            roomSql.release();
        }
    }

    @Override // app.database.dao.PremiumDao
    public void insertAll(List<PremiumEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in one transaction: a failing element rolls back the earlier
            // ones, and existing rows with a clashing key are replaced.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
