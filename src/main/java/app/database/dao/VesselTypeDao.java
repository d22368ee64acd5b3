/*
 * Contract to list vessel types, list only their names, bulk insert them and clear them.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity;

import java.util.List;

public interface VesselTypeDao {
    List<VesselTypeAutofillFieldEntity> getAll();

    String[] getNames();

    void insertAll(List<VesselTypeAutofillFieldEntity> vesselTypes);

    void clear();
}
