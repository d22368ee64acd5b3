/*
 * Contract for crew agency records: bulk or single insert, delete by id, and reading every stored
 * agency; ApplicationCrewAgencyDaoImpl implements it over Room.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity;

import java.util.List;

public interface ApplicationCrewAgencyDao {
    void insertAll(List<ApplicationCrewAgencyEntity> agencies);

    void insert(ApplicationCrewAgencyEntity agency);

    void deleteById(String id);

    List<ApplicationCrewAgencyEntity> get();
}
