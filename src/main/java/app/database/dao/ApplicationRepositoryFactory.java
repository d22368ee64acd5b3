package app.database.dao;

public final class ApplicationRepositoryFactory extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final ApplicationRepositoryFactory INSTANCE = new ApplicationRepositoryFactory();

    public ApplicationRepositoryFactory() {
        super(2);
    }

    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a single = (r.b.c.p.a) receiver;
        r.b.c.m.a it = (r.b.c.m.a) parameters;
        g.x.c.i.e(single, "$receiver");
        g.x.c.i.e(it, "it");
        // Each call builds a new EyeColorDaoHolder around the EyeColorAutofillFieldDao taken from
        // the scope. The receiver must be that scope type.
        return new EyeColorDaoHolder((EyeColorAutofillFieldDao) single.a(g.x.c.t_2.a(EyeColorAutofillFieldDao.class), null, null));
    }
}
