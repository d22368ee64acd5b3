package app.database.dao;

/**
 * Stateless factory shared through INSTANCE. Each call to s builds a new ApplicationRepository;
 * nothing is cached here.
 */
public final class ApplicationRepositoryFactory2 extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final ApplicationRepositoryFactory2 INSTANCE = new ApplicationRepositoryFactory2();

    public ApplicationRepositoryFactory2() {
        super(2);
    }

    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        r.b.c.m.a params = (r.b.c.m.a) parameters;
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(params, "it");
        return new ApplicationRepository((ApplicationDao) scope.a(g.x.c.t_2.a(ApplicationDao.class), null, null));
    }
}
