/*
 * Contract for the fleet autofill table: bulk insert, full read as an array, wipe, a name list,
 * and single-row lookup by id or name.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity;

import java.util.List;

public interface FleetAutofillFieldDao {
    void insertAll(final List<FleetAutofillFieldEntity> fields);

    FleetAutofillFieldEntity[] getAll();

    void deleteAll();

    String[] getAllNames();

    FleetAutofillFieldEntity getById(final int fleetFieldID);

    FleetAutofillFieldEntity getByName(final String fieldName);
}
