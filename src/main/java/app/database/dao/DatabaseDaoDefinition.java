package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

// Koin definition: takes the dao from the injected database.
public final class DatabaseDaoDefinition extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final DatabaseDaoDefinition INSTANCE = new DatabaseDaoDefinition();

    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        // Returns AppRoomDatabase.dao() from the resolved database. The parameters argument is
        // ignored.
        return ((AppRoomDatabase) scope.a(g.x.c.t_2.a(AppRoomDatabase.class), null, null)).dao();
    }

    public DatabaseDaoDefinition() {
        super(2);
    }
}
