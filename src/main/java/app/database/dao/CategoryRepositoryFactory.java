package app.database.dao;

// Koin definition: builds the repository from the injected dao.
public final class CategoryRepositoryFactory extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final CategoryRepositoryFactory INSTANCE = new CategoryRepositoryFactory();

    /**
     * Resolves ApplicationVesselDao from the scope and wraps it in ApplicationVesselRepository.
     * The parameters argument is never read.
     */
    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        return new ApplicationVesselRepository((ApplicationVesselDao) scope.a(g.x.c.t_2.a(ApplicationVesselDao.class), null, null));
    }

    public CategoryRepositoryFactory() {
        super(2);
    }
}
