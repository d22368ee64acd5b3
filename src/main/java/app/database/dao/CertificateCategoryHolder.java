package app.database.dao;

public final class CertificateCategoryHolder {
    public final CertificateCategoryAutofillFieldDao certificateCategoryDao;

    /**
     * Holds the certificate category dao. The field is final and never replaced.
     */
    public CertificateCategoryHolder(CertificateCategoryAutofillFieldDao certificateCategoryDao) {
        this.certificateCategoryDao = certificateCategoryDao;
    }
}
