package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

/**
 * Stateless factory shared through INSTANCE. s returns the application vessel DAO taken from the
 * AppRoomDatabase obtained through scope.
 */
public final class ApplicationVesselDaoFactory extends g.x.c.j_2 implements g.x.b.p_2 {

    public static final ApplicationVesselDaoFactory INSTANCE = new ApplicationVesselDaoFactory();

    public ApplicationVesselDaoFactory() {
        super(2);
    }

    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        r.b.c.m.a params = (r.b.c.m.a) parameters;
        g.x.c.i.e(scope, "$receiver");
        // params is checked but not otherwise used.
        g.x.c.i.e(params, "it");
        return ((AppRoomDatabase) scope.a(g.x.c.t_2.a(AppRoomDatabase.class), null, null)).applicationVesselDao();
    }
}
