package app.database.dao;

import android.database.Cursor;

import com.sydatix.norlavo.database.entity.ApplicationVesselEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hand-written SQL for the application_vessel table. Bind positions, column names and the
 * constructor argument order in get must stay in step.
 */
public final class ApplicationVesselDaoImpl implements ApplicationVesselDao {

    public final m.u.f database;

    public final m.u.b<ApplicationVesselEntity> insertionAdapter;

    public final m.u.j_2 deleteByIdStatement;

    public ApplicationVesselDaoImpl(m.u.f database) {
        this.database = database;
        this.insertionAdapter = new m.u.b(database) {

            @Override // m.u.b
            public String c() {
                // OR REPLACE makes inserts an upsert. An existing row with the same id is replaced
                // whole, so a null field in the new entity overwrites the stored value with NULL.
                return "INSERT OR REPLACE INTO `application_vessel` (`id`,`name`,`flag`,`type`,`engine`,`rank`,`date_from`,`date_till`,`ship_owner`,`year`,`crew_agency`,`dwt`,`hp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void e(m.w.a.f.f statement, Object obj) {
                ApplicationVesselEntity applicationVesselEntity = (ApplicationVesselEntity) obj;
                // id is text and nullable here, so unlike the premium table it can be bound as
                // NULL.
                if (applicationVesselEntity.getId() == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, applicationVesselEntity.getId());
                }
                // Column names differ from getter names: name is filled from getVessel_name,
                // ship_owner from getShipowner and year from getVessel_year.
                if (applicationVesselEntity.getVessel_name() == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, applicationVesselEntity.getVessel_name());
                }
                // flag, type and rank are always bound as numbers, never as NULL.
                statement.f.bindLong(3, (long) applicationVesselEntity.getFlag());
                statement.f.bindLong(4, (long) applicationVesselEntity.getType());
                if (applicationVesselEntity.getEngine() == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, applicationVesselEntity.getEngine());
                }
                statement.f.bindLong(6, (long) applicationVesselEntity.getRank());
                if (applicationVesselEntity.getDate_from() == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, applicationVesselEntity.getDate_from());
                }
                if (applicationVesselEntity.getDate_till() == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindString(8, applicationVesselEntity.getDate_till());
                }
                if (applicationVesselEntity.getShipowner() == null) {
                    statement.f.bindNull(9);
                } else {
                    statement.f.bindString(9, applicationVesselEntity.getShipowner());
                }
                if (applicationVesselEntity.getVessel_year() == null) {
                    statement.f.bindNull(10);
                } else {
                    // year, dwt and hp are stored as text, not numbers.
                    statement.f.bindString(10, applicationVesselEntity.getVessel_year());
                }
                if (applicationVesselEntity.getCrew_agency() == null) {
                    statement.f.bindNull(11);
                } else {
                    statement.f.bindString(11, applicationVesselEntity.getCrew_agency());
                }
                if (applicationVesselEntity.getDwt() == null) {
                    statement.f.bindNull(12);
                } else {
                    statement.f.bindString(12, applicationVesselEntity.getDwt());
                }
                if (applicationVesselEntity.getHp() == null) {
                    statement.f.bindNull(13);
                } else {
                    statement.f.bindString(13, applicationVesselEntity.getHp());
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteByIdStatement = new m.u.j_2(database) {

            @Override // m.u.j_2
            public String c() {
                // Removes at most the rows whose id matches. An id that matches nothing deletes
                // nothing and raises no error.
                return "DELETE FROM application_vessel WHERE id = ?";
            }
        };
    }

    @Override // app.database.dao.ApplicationVesselDao
    public void deleteById(String id) {
        this.database.b();
        m.w.a.f.f statement = this.deleteByIdStatement.a();
        // The id is bound before c runs, on a statement obtained from the shared holder.
        statement.f.bindString(1, id);
        this.database.c();
        // On failure, g and the d call are repeated in the catch before the rethrow, so neither is
        // skipped when the delete throws. On success, k runs before g.
        try {
            statement.a();
            this.database.k();
        } catch (Throwable e) {
            this.database.g();
            this.deleteByIdStatement.d(statement);
            throw e;
        }
        this.database.g();
        // hand the shared statement back for reuse
        m.u.j_2 sharedStatement = this.deleteByIdStatement;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    @Override // app.database.dao.ApplicationVesselDao
    public List<ApplicationVesselEntity> get() {
        // The query takes no arguments. It returns every row, and an empty table gives an empty
        // list.
        m.u.h roomSql = m.u.h.c("SELECT * FROM application_vessel", 0);
        this.database.b();
        Cursor cursor = m.u.l.b.a(this.database, roomSql, false, null);
        try {
            int idIndex = m.s.a.f(cursor, "id");
            int nameIndex = m.s.a.f(cursor, "name");
            int flagIndex = m.s.a.f(cursor, "flag");
            int typeIndex = m.s.a.f(cursor, "type");
            int engineIndex = m.s.a.f(cursor, "engine");
            int rankIndex = m.s.a.f(cursor, "rank");
            int dateFromIndex = m.s.a.f(cursor, "date_from");
            int dateTillIndex = m.s.a.f(cursor, "date_till");
            int shipOwnerIndex = m.s.a.f(cursor, "ship_owner");
            int yearIndex = m.s.a.f(cursor, "year");
            int crewAgencyIndex = m.s.a.f(cursor, "crew_agency");
            int dwtIndex = m.s.a.f(cursor, "dwt");
            int hpIndex = m.s.a.f(cursor, "hp");
            // The capacity is the row count, so the list never grows while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow column order: id, name, flag, type, engine, rank, date_from,
                // date_till, ship_owner, year, crew_agency, dwt, hp. Several neighbouring strings
                // would swap silently if this order changed.
                arrayList.add(new ApplicationVesselEntity(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getInt(flagIndex), cursor.getInt(typeIndex), cursor.getString(engineIndex), cursor.getInt(rankIndex), cursor.getString(dateFromIndex), cursor.getString(dateTillIndex), cursor.getString(shipOwnerIndex), cursor.getString(yearIndex), cursor.getString(crewAgencyIndex), cursor.getString(dwtIndex), cursor.getString(hpIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
            roomSql.h();
        }
    }

    @Override // app.database.dao.ApplicationVesselDao
    public void insert(ApplicationVesselEntity applicationVesselEntity) {
        this.database.b();
        // The single insert sits between c and g. k is reached only if the write did not throw.
        this.database.c();
        try {
            this.insertionAdapter.g(applicationVesselEntity);
            this.database.k();
        } finally {
            this.database.g();
        }
    }

    @Override // app.database.dao.ApplicationVesselDao
    public void insertAll(List<ApplicationVesselEntity> list) {
        this.database.b();
        // The whole list is written between c and g, so k is reached only when every row went in.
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
