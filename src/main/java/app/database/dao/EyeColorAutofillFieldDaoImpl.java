package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows live in eye_color_autofill_fields. Every write is wrapped in database.c() and a
 * database.g() in finally.
 */
public final class EyeColorAutofillFieldDaoImpl implements EyeColorAutofillFieldDao {
    public final m.u.f database;

    public final m.u.b<EyeColorAutofillFieldEntity> insertionAdapter;

    public final m.u.j_2 clearStatement;

    public EyeColorAutofillFieldDaoImpl(final m.u.f database) {
        this.database = database;
        this.insertionAdapter = new m.u.b<EyeColorAutofillFieldEntity>(database) {
            @Override
            public String c() {
                // OR REPLACE lets a row with a conflicting key overwrite the old one, so a
                // repeated id in one list keeps the last name.
                return "INSERT OR REPLACE INTO `eye_color_autofill_fields` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void e(m.w.a.f.f statement, EyeColorAutofillFieldEntity entity) {
                // Bind indexes are 1-based and follow the column list: 1 is id, 2 is name.
                statement.f.bindLong(1, (long)entity.getId());
                // bindString does not accept null, so a null name is stored as SQL NULL.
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
                return "DELETE FROM eye_color_autofill_fields";
            }
        };
    }

    @Override
    public void insertAll(List<EyeColorAutofillFieldEntity> positions) {
        database.b();
        database.c();
        try {
            insertionAdapter.f(positions);
            // Reached only if f() handled the whole list without throwing. g() below runs on every
            // path.
            database.k();
        } finally {
            database.g();
        }
    }

    @Override
    public String[] getNames() {
        // An ascending sort puts rows with a NULL name first.
        final String sql = "SELECT name FROM eye_color_autofill_fields ORDER BY name ASC";
        final m.u.h statement = m.u.h.c(sql, 0);
        database.b();
        String[] result;
        final Cursor cursor = m.u.l.b.a(this.database, statement, false, null);
        try {
            // Sized from the row count and filled in cursor order. An empty table gives an empty
            // array, not null.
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
    public List<EyeColorAutofillFieldEntity> getAll() {
        final String sql = "SELECT * FROM eye_color_autofill_fields";
        final m.u.h statement = m.u.h.c(sql, 0);
        database.b();
        List<EyeColorAutofillFieldEntity> result;
        final Cursor cursor = m.u.l.b.a(this.database, statement, false, null);
        try {
            final int columnId = m.s.a.f(cursor, "id");
            final int columnName = m.s.a.f(cursor, "name");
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
            statement.h();
        }
        return result;
    }

    @Override
    public void deleteAll() {
        database.b();
        // clearStmt is taken before c() and is passed to clearStatement.d() after g(), even when
        // the delete throws.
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
