/*
 * Declares the data access operations for application vessel rows: read all, insert one or many,
 * and delete by id.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.ApplicationVesselEntity;

import java.util.List;

public interface ApplicationVesselDao {
    void deleteById(String id);

    List<ApplicationVesselEntity> get();

    void insert(ApplicationVesselEntity applicationVesselEntity);

    void insertAll(List<ApplicationVesselEntity> list);
}
