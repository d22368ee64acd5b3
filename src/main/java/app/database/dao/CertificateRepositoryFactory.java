package app.database.dao;

/**
 * Stateless factory shared through INSTANCE. Each call to s builds a new
 * NorlavoCertificateRepository; nothing is cached here.
 */
public final class CertificateRepositoryFactory extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final CertificateRepositoryFactory INSTANCE = new CertificateRepositoryFactory();

    public CertificateRepositoryFactory() {
        super(2);
    }

    @Override
    public Object s(Object receiver, Object parameters) {
        // Both arguments are cast before they are checked, so an argument of the wrong type throws
        // ClassCastException first.
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        r.b.c.m.a params = (r.b.c.m.a) parameters;
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(params, "it");
        return new NorlavoCertificateRepository((NorlavoCertificateDao) scope.a(g.x.c.t_2.a(NorlavoCertificateDao.class), null, null));
    }
}
