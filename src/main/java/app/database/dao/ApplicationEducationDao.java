/*
 * Declares the operations for education rows: bulk or single insert, deletion by id, and reading
 * every row.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.ApplicationEducationEntity;

import java.util.List;

public interface ApplicationEducationDao {

    void insertAll(List<ApplicationEducationEntity> educationList);

    void insert(ApplicationEducationEntity document);

    void deleteById(String id);

    List<ApplicationEducationEntity> get();
}
