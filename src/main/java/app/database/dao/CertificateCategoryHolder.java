/*
 * Thin wrapper around one certificate-category DAO. It passes getAll, deleteAll and insertAll
 * straight through, so a caller can read, wipe and reload that table through one object.
 */
package app.database.dao;

public final class CertificateCategoryHolder {
    public final CertificateCategoryAutofillFieldDao certificateCategoryDao;

    public CertificateCategoryHolder(CertificateCategoryAutofillFieldDao certificateCategoryDao) {
        this.certificateCategoryDao = certificateCategoryDao;
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity> getAll() {
        // Returns whatever the DAO returns, with no filtering or copying here.
        return this.certificateCategoryDao.getAll();
    }

    public final void deleteAll() {
        this.certificateCategoryDao.deleteAll();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity> list) {
        this.certificateCategoryDao.insertAll(list);
    }
}
