package app.database.dao;

public final class NorlavoPresenterFactory extends g.x.c.j_2 implements g.x.b.p_2 {
  public final static NorlavoPresenterFactory INSTANCE = new NorlavoPresenterFactory();
  
  public NorlavoPresenterFactory() {
    super(2);
  }
  
  /**
   * Builds an InstitutionFacultyRepository from the InstitutionSpecialityDao resolved through the
   * receiver. Nothing norlavo-specific is created here.
   */
  @Override
  public Object s(Object o, Object o1) {
    r.b.c.p.a $receiver = (r.b.c.p.a) o;
    r.b.c.m.a it = (r.b.c.m.a) o1;
    g.x.c.i.e($receiver, "$receiver");
    g.x.c.i.e(it, "it");
    return new InstitutionFacultyRepository((InstitutionSpecialityDao) $receiver.a(g.x.c.t_2.a(InstitutionSpecialityDao.class), null, null));
  }
}
