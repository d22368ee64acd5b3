package app.database.dao;

// Koin definition: builds the repository from the injected dao.
public final class ServiceDefinition extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final ServiceDefinition INSTANCE = new ServiceDefinition();

    @Override
    public Object s(Object receiver, Object parameters) {
        r.b.c.p.a scope = (r.b.c.p.a) receiver;
        // Resolves PositionAutofillFieldDao from the scope and wraps it in
        // PositionAutofillFieldRepository. The parameters argument is unused.
        return new PositionAutofillFieldRepository((PositionAutofillFieldDao) scope.a(g.x.c.t_2.a(PositionAutofillFieldDao.class), null, null));
    }

    public ServiceDefinition() {
        super(2);
    }
}
