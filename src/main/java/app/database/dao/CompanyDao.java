/*
 * Contract for bulk-inserting, reading all and clearing stored company records.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.CompanyEntity;

import java.util.List;

public interface CompanyDao {
    void insertAll(final List<CompanyEntity> api);

    List<CompanyEntity> getAll();

    void clear();
}
