package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps NorlavoCertificateEntity to the norlavo_certificate table. Column names, bind positions and
 * cursor reads here must all match the entity fields and the table schema.
 */
public final class CertificateDaoImpl implements NorlavoCertificateDao {
    public final m.u.f database;
    public final m.u.b<NorlavoCertificateEntity> insertionAdapter;
    public final m.u.j_2 deleteAllStatement;

    public CertificateDaoImpl(m.u.f database) {
        this.database = database;
        this.insertionAdapter = new m.u.b(database) {
            @Override
            public void e(m.w.a.f.f statement, Object obj) {
                NorlavoCertificateEntity entity = (NorlavoCertificateEntity) obj;
                if (entity.getId() == null) {
                    statement.f.bindNull(1);
                } else {
                    String id = entity.getId();
                    statement.f.bindString(1, id);
                }
                long type = (long) entity.getType();
                statement.f.bindLong(2, type);
                if (entity.getName() == null) {
                    statement.f.bindNull(3);
                } else {
                    String name = entity.getName();
                    statement.f.bindString(3, name);
                }
                if (entity.getCategory() == null) {
                    statement.f.bindNull(4);
                } else {
                    // A null category stays NULL instead of becoming 0. A present one is widened
                    // from Integer to long.
                    long category = (long) entity.getCategory().intValue();
                    statement.f.bindLong(4, category);
                }
                if (entity.getNumber() == null) {
                    statement.f.bindNull(5);
                } else {
                    String num = entity.getNumber();
                    statement.f.bindString(5, num);
                }
                if (entity.getCertificate() == null) {
                    statement.f.bindNull(6);
                } else {
                    String certificate = entity.getCertificate();
                    statement.f.bindString(6, certificate);
                }
                if (entity.getPlace_of_issue() == null) {
                    statement.f.bindNull(7);
                } else {
                    String place_of_issue = entity.getPlace_of_issue();
                    statement.f.bindString(7, place_of_issue);
                }
                if (entity.getExpires_at() == null) {
                    statement.f.bindNull(8);
                } else {
                    String expires_at = entity.getExpires_at();
                    statement.f.bindString(8, expires_at);
                }
                // The boolean is stored as 1 or 0. getAll reads any non-zero value back as true.
                long necessarily = (long) (entity.getNecessarily() ? 1 : 0);
                statement.f.bindLong(9, necessarily);
                if (entity.getCreated_at() == null) {
                    statement.f.bindNull(10);
                } else {
                    String created_at = entity.getCreated_at();
                    statement.f.bindString(10, created_at);
                }
                if (entity.getUpdated_at() == null) {
                    statement.f.bindNull(11);
                } else {
                    String updated_at = entity.getUpdated_at();
                    statement.f.bindString(11, updated_at);
                }
            }

            @Override
            public String c() {
                // OR REPLACE means a row that conflicts on a unique constraint is deleted and
                // replaced, instead of the insert failing.
                return "INSERT OR REPLACE INTO `norlavo_certificate` (`id`,`type`,`name`,`category`,`number`,`certificate`,`place_of_issue`,`expires_at`,`necessarily`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new m.u.j_2(database) {
            @Override
            public String c() {
                return "DELETE FROM norlavo_certificate";
            }
        };
    }

    @Override
    public void clear() {
        this.database.b();
        m.w.a.f.f statement = this.deleteAllStatement.a();
        this.database.c();
        try {
            // k() is reached only if the delete returns normally. g() runs either way.
            statement.a();
            this.database.k();
        } finally {
            this.database.g();
            m.u.j_2 deleteStatement = this.deleteAllStatement;
            // The flag is reset only when the statement used is deleteStatement.c. Otherwise it is
            // left as it is.
            if (statement == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
    }

    @Override
    public List<NorlavoCertificateEntity> getAll() {
        // Rows with a NULL expires_at come first, since CASE gives them 1 and DESC puts 1 first.
        // Then comes type ascending, then updated_at descending as text. Example: (expires NULL,
        // type 2) sorts before (expires set, type 1).
        m.u.h query = m.u.h.c("SELECT * FROM norlavo_certificate ORDER BY (CASE WHEN expires_at IS NULL THEN 1 ELSE 0 END) DESC, type ASC, updated_at DESC", 0);
        this.database.b();
        Cursor cursor = m.u.l.b.a(this.database, query, false, null);
        try {
            int idIndex = m.s.a.f(cursor, "id");
            int typeIndex = m.s.a.f(cursor, "type");
            int nameIndex = m.s.a.f(cursor, "name");
            int categoryIndex = m.s.a.f(cursor, "category");
            int numberIndex = m.s.a.f(cursor, "number");
            int certificateIndex = m.s.a.f(cursor, "certificate");
            int placeOfIssueIndex = m.s.a.f(cursor, "place_of_issue");
            int expiresAtIndex = m.s.a.f(cursor, "expires_at");
            int necessarilyIndex = m.s.a.f(cursor, "necessarily");
            int createdAtIndex = m.s.a.f(cursor, "created_at");
            int updatedAtIndex = m.s.a.f(cursor, "updated_at");
            // The list is sized to the row count, so it is not resized while filling.
            ArrayList<NorlavoCertificateEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                int type = cursor.getInt(typeIndex);
                String name = cursor.getString(nameIndex);
                // The isNull check keeps a NULL category as null instead of reading it as a
                // number.
                Integer num = cursor.isNull(categoryIndex) ? null : Integer.valueOf(cursor.getInt(categoryIndex));
                arrayList.add(new NorlavoCertificateEntity(id, type, name, num, cursor.getString(numberIndex), cursor.getString(certificateIndex), cursor.getString(placeOfIssueIndex), cursor.getString(expiresAtIndex), cursor.getInt(necessarilyIndex) != 0, cursor.getString(createdAtIndex), cursor.getString(updatedAtIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.h();
        }
    }

    @Override
    public void insertAll(List<NorlavoCertificateEntity> list) {
        this.database.b();
        this.database.c();
        try {
            // All rows go through one c()/k()/g() bracket. If any insert throws, k() is skipped
            // for the whole list.
            this.insertionAdapter.f(list);
            this.database.k();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void insert(NorlavoCertificateEntity norlavoCertificate) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.g(norlavoCertificate);
            this.database.k();
        } finally {
            this.database.g();
        }
    }
}
