package app.database.dao;

public final class CertificateDaoHolder
{
  public final CertificateAutofillFieldDao certificateDao;
  
  /**
   * Holds the DAO passed in. The field is final, so it cannot be swapped after construction.
   */
  public CertificateDaoHolder(CertificateAutofillFieldDao certificateDao)
  {
    g.x.c.i.e(certificateDao, "certificateDao");
    this.certificateDao = certificateDao;
  }
}
