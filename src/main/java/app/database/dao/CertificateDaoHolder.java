package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateDaoHolder
{
  public final CertificateAutofillFieldDao certificateDao;
  
  /**
   * Holds the DAO passed in. The field is final, so it cannot be swapped after construction.
   */
  public CertificateDaoHolder(CertificateAutofillFieldDao certificateDao)
  {
    Intrinsics.checkNotNullParameter(certificateDao, "certificateDao");
    this.certificateDao = certificateDao;
  }
}
