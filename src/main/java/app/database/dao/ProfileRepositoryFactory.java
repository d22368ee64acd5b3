package app.database.dao;

public final class ProfileRepositoryFactory extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    public ProfileRepositoryFactory() {
        super(2);
    }

    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a single = (r.b.c.p.a) receiver;
        r.b.c.m.a it = (r.b.c.m.a) parameters;
        g.x.c.i.e(single, "$receiver");
        g.x.c.i.e(it, "it");
        // Each call builds a new VesselFlagRepository around the VesselFlagDao taken from the
        // scope. The receiver must be that scope type.
        return new VesselFlagRepository((VesselFlagDao) single.a(g.x.c.t_2.a(VesselFlagDao.class), null, null));
    }
}
