/*
 * Declares a certificate autofill field store: clear it, read every entity, read its column names,
 * and insert a list.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity;

import java.util.List;

public interface CertificateAutofillFieldDao {
    void clear();

    List<CertificateAutofillFieldEntity> getAll();

    String[] getColumnNames();

    void insertAll(List<CertificateAutofillFieldEntity> positionCertificatesAutofillField);
}
