/*
 * Declares certificate persistence: insert one or a list, delete every row, and read all rows
 * back.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity;

import java.util.List;

public interface NorlavoCertificateDao {
    void insert(NorlavoCertificateEntity norlavoCertificateEntity);

    void insertAll(List<NorlavoCertificateEntity> list);

    void deleteAll();

    List<NorlavoCertificateEntity> getAll();
}
