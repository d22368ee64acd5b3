/*
 * Contract to insert, read back a single record, and clear application records.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.ApplicationEntity;

public interface ApplicationDao {
    void insert(ApplicationEntity application);

    ApplicationEntity get();

    void clear();
}
