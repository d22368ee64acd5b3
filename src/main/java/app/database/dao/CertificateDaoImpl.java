/*
 * Writes and reads certificate rows through Room's statement helpers. The constructor builds two
 * reusable pieces from the given database: an insertion adapter whose bind fills eleven positional
 * parameters in column order, and a shared delete statement. insert and insertAll go through the
 * adapter, deleteAll runs the delete, and getAll reads every row back in a fixed order. Every
 * method first asserts it is not running inside a suspending transaction, and the three writers
 * then wrap their work in begin, setTransactionSuccessful and end.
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

import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps NorlavoCertificateEntity to the norlavo_certificate table. Column names, bind positions and
 * cursor reads here must all match the entity fields and the table schema.
 */
public final class CertificateDaoImpl implements NorlavoCertificateDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<NorlavoCertificateEntity> insertionAdapter;
    /**
     * Shared so that repeated deleteAll calls can reuse one compiled statement; each acquire must
     * be matched by a release.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public CertificateDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                // The adapter is a raw type, so bind receives Object and casts it; passing
                // anything other than this entity to insert fails here with ClassCastException.
                NorlavoCertificateEntity entity = (NorlavoCertificateEntity) obj;
                // Positions 1 to 11 follow the column list in createQuery, and each nullable field
                // binds SQL NULL when absent, so a missing name is stored as NULL, not as text.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    String id = entity.getId();
                    statement.bindString(1, id);
                }
                long type = (long) entity.getType();
                statement.bindLong(2, type);
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    String name = entity.getName();
                    statement.bindString(3, name);
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    // The Integer is unboxed only after the null check, so a null category is
                    // stored as NULL instead of raising a NullPointerException.
                    long category = (long) entity.getCategory().intValue();
                    statement.bindLong(4, category);
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(5);
                } else {
                    String number = entity.getNumber();
                    statement.bindString(5, number);
                }
                if (entity.getCertificate() == null) {
                    statement.bindNull(6);
                } else {
                    String certificate = entity.getCertificate();
                    statement.bindString(6, certificate);
                }
                if (entity.getPlace_of_issue() == null) {
                    statement.bindNull(7);
                } else {
                    String place_of_issue = entity.getPlace_of_issue();
                    statement.bindString(7, place_of_issue);
                }
                if (entity.getExpires_at() == null) {
                    statement.bindNull(8);
                } else {
                    String expires_at = entity.getExpires_at();
                    statement.bindString(8, expires_at);
                }
                // Stored as 1 or 0 because bindLong is the only numeric bind used here; getAll
                // maps any nonzero value back to true.
                long necessarily = (long) (entity.getNecessarily() ? 1 : 0);
                statement.bindLong(9, necessarily);
                if (entity.getCreated_at() == null) {
                    statement.bindNull(10);
                } else {
                    String created_at = entity.getCreated_at();
                    statement.bindString(10, created_at);
                }
                if (entity.getUpdated_at() == null) {
                    statement.bindNull(11);
                } else {
                    String updated_at = entity.getUpdated_at();
                    statement.bindString(11, updated_at);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique column is deleted and the new
                // one written, so inserting again acts as an update instead of throwing.
                return "INSERT OR REPLACE INTO `norlavo_certificate` (`id`,`type`,`name`,`category`,`number`,`certificate`,`place_of_issue`,`expires_at`,`necessarily`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM norlavo_certificate";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if the delete returns normally. endTransaction() runs either way.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            SharedSQLiteStatement deleteStatement = this.deleteAllStatement;
            // The flag is reset only when the statement used is deleteStatement's cached mStmt. Otherwise it is
            // left as it is.
            deleteStatement.release(statement);
        }
    }

    @Override
    public List<NorlavoCertificateEntity> getAll() {
        // The CASE yields 1 for a missing expires_at and 0 otherwise, and DESC puts the 1s first;
        // ties go by type ascending, then updated_at descending as stored text. Example: rows A
        // (no expiry, type 2), B (expiry set, type 0) and C (no expiry, type 1) come back as C, A,
        // B. The 0 means the query takes no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM norlavo_certificate ORDER BY (CASE WHEN expires_at IS NULL THEN 1 ELSE 0 END) DESC, type ASC, updated_at DESC", 0);
        this.database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each index is looked up by name once, before the loop; if SELECT * stops yielding
            // one of these columns, the lookup throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int certificateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "certificate");
            int placeOfIssueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "place_of_issue");
            int expiresAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expires_at");
            int necessarilyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "necessarily");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            // Sized from the row count; an empty table gives an empty list, not null.
            ArrayList<NorlavoCertificateEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                int type = cursor.getInt(typeIndex);
                String name = cursor.getString(nameIndex);
                // Only category goes through isNull, since it is the one Integer field; the String
                // columns are read with getString alone and type uses getInt directly.
                Integer category = cursor.isNull(categoryIndex) ? null : Integer.valueOf(cursor.getInt(categoryIndex));
                // The constructor arguments follow the same column order as createQuery; swapping
                // two String arguments here would still compile and silently mix the fields.
                arrayList.add(new NorlavoCertificateEntity(id, type, name, category, cursor.getString(numberIndex), cursor.getString(certificateIndex), cursor.getString(placeOfIssueIndex), cursor.getString(expiresAtIndex), cursor.getInt(necessarilyIndex) != 0, cursor.getString(createdAtIndex), cursor.getString(updatedAtIndex)));
            }
            return arrayList;
        } finally {
            // Both steps run even when a column lookup throws; release returns the query object to
            // Room's shared pool, so it must not be touched afterwards.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<NorlavoCertificateEntity> list) {
        // An empty list still opens and commits a transaction that writes nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows go through one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket. If any insert throws, setTransactionSuccessful() is skipped
            // for the whole list.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(NorlavoCertificateEntity norlavoCertificate) {
        // Uses the same bracket as insertAll for a single entity; an exception in bind or in the
        // insert skips setTransactionSuccessful, so that row is not written.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(norlavoCertificate);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
