package app.database.dao;

public final class PositionDaoFactory extends g.x.c.j_2 implements g.x.b.p_2 {
    public static final PositionDaoFactory INSTANCE = new PositionDaoFactory();

    public PositionDaoFactory() {
        // The arity is 2 because s takes the scope and a parameters holder.
        super(2);
    }

    @Override
    public Object s(Object scope, Object parameters) {
        r.b.c.p.a receiver = (r.b.c.p.a) scope;
        r.b.c.m.a parametersHolder = (r.b.c.m.a) parameters;
        g.x.c.i.e(receiver, "$receiver");
        g.x.c.i.e(parametersHolder, "it");
        // The parameters holder is only null-checked. Only InstitutionAutofillDao is resolved, and
        // a definition returning another type fails this cast.
        return new InstitutionRepository((InstitutionAutofillDao) receiver.a(g.x.c.t_2.a(InstitutionAutofillDao.class), null, null));
    }
}
