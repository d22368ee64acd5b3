/*
 * Declares premium row access: read all, insert a list, and delete all.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.PremiumEntity;

import java.util.List;

public interface PremiumDao {
    List<PremiumEntity> getAll();

    void insertAll(List<PremiumEntity> entity);

    void deleteAll();
}
