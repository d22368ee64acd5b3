/*
 * Contract for the vessel engine autofill table: names, bulk insert, clear and full read.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity;

import java.util.List;

public interface VesselEngineAutofillFieldDao {
    String[] getAllNames();

    void insertAll(final List<VesselEngineAutofillFieldEntity> items);

    void clear();

    List<VesselEngineAutofillFieldEntity> getAll();
}
