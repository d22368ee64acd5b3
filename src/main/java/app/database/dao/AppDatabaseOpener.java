package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

// Resolves the database from the scope and hands out one of its DAOs
public final class AppDatabaseOpener extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final AppDatabaseOpener INSTANCE = new AppDatabaseOpener();

    public AppDatabaseOpener() {
        super(2);
    }

    @Override
    public Object s(Object receiver, Object parameters) {
        // These casts throw ClassCastException if s is called with any other receiver or parameter
        // types.
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        r.b.c.m.a parametersHolder = (r.b.c.m.a) parameters;
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parametersHolder, "it");
        // The result is the premiumDao of the AppRoomDatabase taken from the scope, so callers get
        // that DAO type.
        return ((AppRoomDatabase) scope.a(g.x.c.t_2.a(AppRoomDatabase.class), null, null)).premiumDao();
    }
}
