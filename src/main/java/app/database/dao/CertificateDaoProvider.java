package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

/**
 * Definition that takes a DAO from the app database.
 * */
public final class CertificateDaoProvider extends g.x.c.j_2 implements g.x.b.p_2 {
  public final static CertificateDaoProvider INSTANCE = new CertificateDaoProvider();
  
  public CertificateDaoProvider() {
    super(2);
  }
  
  /**
   * Looks up the AppRoomDatabase through the receiver and returns its certificate autofill DAO.
   * Both arguments are cast, so other types fail with ClassCastException.
   */
  @Override
  public Object s(Object o, Object o1) {
    r.b.c.p.a $receiver = (r.b.c.p.a) o;
    r.b.c.m.a it = (r.b.c.m.a) o1;
    g.x.c.i.e($receiver, "$receiver");
    g.x.c.i.e(it, "it");
    return ((AppRoomDatabase) $receiver.a(g.x.c.t_2.a(AppRoomDatabase.class), null, null)).certificateAutofillFieldDao();
  }
}
