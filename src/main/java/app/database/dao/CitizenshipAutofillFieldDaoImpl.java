package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows live in citizenship_autofill_fields. Writes are bracketed by database.c() and a
 * database.g() in finally.
 */
public final class CitizenshipAutofillFieldDaoImpl implements CitizenshipAutofillFieldDao {
    public final m.u.f database;

    public final m.u.b<CitizenshipAutofillFieldEntity> insertionAdapter;

    public final m.u.j_2 clearStatement;

    public CitizenshipAutofillFieldDaoImpl(final m.u.f database) {
        this.database = database;
        this.insertionAdapter = new m.u.b<CitizenshipAutofillFieldEntity>(database) {
            @Override
            public String c() {
                // OR REPLACE makes a conflicting row overwrite the stored one, so for a duplicated
                // id the later list entry wins.
                return "INSERT OR REPLACE INTO `citizenship_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void e(m.w.a.f.f statement, CitizenshipAutofillFieldEntity entity) {
                statement.f.bindLong(1, (long)entity.getId());
                // A null name is bound with bindNull, because bindString refuses null. Index 2
                // matches the name column.
                if (entity.getName() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, entity.getName());
                }
            }
        };
        this.clearStatement = new m.u.j_2(database) {
            @Override
            public String c() {
                return "DELETE FROM citizenship_autofill_fields";
            }
        };
    }

    @Override
    public void insertAll(List<CitizenshipAutofillFieldEntity> positions) {
        database.b();
        database.c();
        try {
            insertionAdapter.f(positions);
            // Skipped if f() throws partway through the list. g() in the finally runs either way.
            database.k();
        } finally {
            database.g();
        }
    }

    @Override
    public String[] getAllNames() {
        // Ascending order places rows with a NULL name before all others.
        final String sql = "SELECT name FROM citizenship_autofill_fields ORDER BY name ASC";
        final m.u.h statement = m.u.h.c(sql, 0);
        database.b();
        String[] result;
        final Cursor cursor = m.u.l.b.a(this.database, statement, false, null);
        try {
            // The array length equals the row count, so an empty table returns a zero-length
            // array.
            result = new String[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                final String item;
                result[index] = (item = cursor.getString(0));
                ++index;
            }
        }
        finally {
            cursor.close();
            statement.h();
        }
        return result;
    }

    @Override
    public List<CitizenshipAutofillFieldEntity> getAll() {
        // Without ORDER BY, the list follows whatever order SQLite returns.
        final String sql = "SELECT * FROM citizenship_autofill_fields";
        final m.u.h statement = m.u.h.c(sql, 0);
        database.b();
        List<CitizenshipAutofillFieldEntity> result;
        final Cursor cursor = m.u.l.b.a(this.database, statement, false, null);
        try {
            final int columnId = m.s.a.f(cursor, "id");
            final int columnName = m.s.a.f(cursor, "name");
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
            statement.h();
        }
        return result;
    }

    @Override
    public void clear() {
        database.b();
        // clearStmt is taken before c() and passed back to clearStatement.d() after g() on every
        // path.
        final m.w.a.f.f clearStmt = clearStatement.a();
        database.c();
        try {
            clearStmt.a();
            database.k();
        }
        finally {
            database.g();
            clearStatement.d(clearStmt);
        }
    }
}
