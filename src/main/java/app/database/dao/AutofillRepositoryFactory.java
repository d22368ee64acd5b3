package app.database.dao;

// Koin definition: builds the repository from the injected dao.
public final class AutofillRepositoryFactory extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final AutofillRepositoryFactory INSTANCE = new AutofillRepositoryFactory();

    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        // Resolves ApplicationCrewAgencyDao from the scope and wraps it in
        // ApplicationCrewAgencyRepository. The parameters are never read.
        return new ApplicationCrewAgencyRepository((ApplicationCrewAgencyDao) scope.a(g.x.c.t_2.a(ApplicationCrewAgencyDao.class), null, null));
    }

    public AutofillRepositoryFactory() {
        super(2);
    }
}
