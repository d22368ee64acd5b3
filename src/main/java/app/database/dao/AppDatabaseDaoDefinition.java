package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

// Koin definition: takes the company dao from the injected database.
public final class AppDatabaseDaoDefinition extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final AppDatabaseDaoDefinition INSTANCE = new AppDatabaseDaoDefinition();

    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        // Returns companyDao() from the resolved AppRoomDatabase. The parameters argument is never
        // read.
        return ((AppRoomDatabase) scope.a(g.x.c.t_2.a(AppRoomDatabase.class), null, null)).companyDao();
    }

    public AppDatabaseDaoDefinition() {
        super(2);
    }
}
