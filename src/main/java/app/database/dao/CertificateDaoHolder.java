/*
 * Holds one CertificateAutofillFieldDao and forwards every call to it unchanged; deleteAll is
 * served by the DAO's clear.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateDaoHolder
{
  public final CertificateAutofillFieldDao certificateDao;
  
  public CertificateDaoHolder(CertificateAutofillFieldDao certificateDao)
  {
    // Rejects a null DAO by throwing at construction, so later forwarding calls cannot reach a
    // null field.
    Intrinsics.checkNotNullParameter(certificateDao, "certificateDao");
    this.certificateDao = certificateDao;
  }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity> getAll() {
        return this.certificateDao.getAll();
    }

    public final void deleteAll() {
        this.certificateDao.clear();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity> list) {
        this.certificateDao.insertAll(list);
    }
}
