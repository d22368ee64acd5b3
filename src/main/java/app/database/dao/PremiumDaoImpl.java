package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.PremiumEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written SQL for the premium table. The column list, the bind positions and the constructor
 * argument order in getAll must all stay in step.
 */
public final class PremiumDaoImpl implements PremiumDao {

    public final m.u.f database;

    public final m.u.b<PremiumEntity> insertionAdapter;

    public final m.u.j_2 deleteAllStatement;

    public PremiumDaoImpl(m.u.f database) {
        this.database = database;
        this.insertionAdapter = new m.u.b(database) {

            @Override // m.u.b
            public String c() {
                // OR REPLACE makes inserts an upsert. A row with an existing id is replaced whole,
                // so a null field in the new entity overwrites the stored value with NULL.
                return "INSERT OR REPLACE INTO `premium` (`id`,`name`,`description`,`currency`,`price`,`title`,`body`,`image`,`color`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void e(m.w.a.f.f statement, Object obj) {
                PremiumEntity premiumEntity = (PremiumEntity) obj;
                // Positions are 1-based and follow the column list above: id is 1 and color is 9.
                // id and price are always bound as numbers, never as NULL.
                statement.f.bindLong(1, (long) premiumEntity.getId());
                // Each text field takes the NULL branch when it is absent, so the column stores
                // SQL NULL rather than an empty string.
                if (premiumEntity.getName() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, premiumEntity.getName());
                }
                if (premiumEntity.getDescription() == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, premiumEntity.getDescription());
                }
                if (premiumEntity.getCurrency() == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, premiumEntity.getCurrency());
                }
                statement.f.bindLong(5, (long) premiumEntity.getPrice());
                if (premiumEntity.getTitle() == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, premiumEntity.getTitle());
                }
                if (premiumEntity.getBody() == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, premiumEntity.getBody());
                }
                if (premiumEntity.getImage() == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindString(8, premiumEntity.getImage());
                }
                if (premiumEntity.getColor() == null) {
                    statement.f.bindNull(9);
                } else {
                    statement.f.bindString(9, premiumEntity.getColor());
                }
            }
        };
        this.deleteAllStatement = new m.u.j_2(database) {

            @Override // m.u.j_2
            public String c() {
                // There is no WHERE clause, so every premium row is removed.
                return "DELETE FROM premium";
            }
        };
    }

    @Override // app.database.dao.PremiumDao
    public void deleteAll() {
        this.database.b();
        m.w.a.f.f statement = this.deleteAllStatement.a();
        this.database.c();
        // On failure, g and the d call are repeated in the catch before the rethrow, so neither is
        // skipped when the delete throws. On success, k runs before g.
        try {
            statement.a();
            this.database.k();
        } catch (Throwable e) {
            this.database.g();
            this.deleteAllStatement.d(statement);
            throw e;
        }
        this.database.g();
        // hand the shared statement back for reuse
        m.u.j_2 sharedStatement = this.deleteAllStatement;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    @Override // app.database.dao.PremiumDao
    public List<PremiumEntity> getAll() {
        // The query takes no arguments. It returns every row, and an empty table gives an empty
        // list.
        m.u.h roomSql = m.u.h.c("SELECT * FROM premium", 0);
        this.database.b();
        Cursor cursor = m.u.l.b.a(this.database, roomSql, false, null);
        try {
            int idIndex = m.s.a.f(cursor, "id");
            int nameIndex = m.s.a.f(cursor, "name");
            int descriptionIndex = m.s.a.f(cursor, "description");
            int currencyIndex = m.s.a.f(cursor, "currency");
            int priceIndex = m.s.a.f(cursor, "price");
            int titleIndex = m.s.a.f(cursor, "title");
            int bodyIndex = m.s.a.f(cursor, "body");
            int imageIndex = m.s.a.f(cursor, "image");
            int colorIndex = m.s.a.f(cursor, "color");
            // The capacity is the row count, so the list never grows while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments are positional, in column order. Reordering constructor parameters of
                // the same type would silently swap fields, for example name and title.
                arrayList.add(new PremiumEntity(cursor.getInt(idIndex), cursor.getString(nameIndex), cursor.getString(descriptionIndex), cursor.getString(currencyIndex), cursor.getInt(priceIndex), cursor.getString(titleIndex), cursor.getString(bodyIndex), cursor.getString(imageIndex), cursor.getString(colorIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
            roomSql.h();
        }
    }

    @Override // app.database.dao.PremiumDao
    public void insertAll(List<PremiumEntity> list) {
        this.database.b();
        // The whole list is written between c and g. k is reached only when every row went in, and
        // g runs on every path, including for an empty list.
        this.database.c();
        try {
            this.insertionAdapter.f(list);
            this.database.k();
        } finally {
            this.database.g();
        }
    }
}
