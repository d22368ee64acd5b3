/*
 * Declares the operations on stored vessel flag autofill entries: clear them, read them as
 * entities or names, and bulk insert.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.VesselFlagAutofillFieldEntity;

public abstract interface VesselFlagDao {
    public abstract void deleteAll();

    public abstract java.util.List<VesselFlagAutofillFieldEntity> getAll();

    public abstract java.lang.String[] getAllNames();

    public abstract void insertAll(java.util.List<VesselFlagAutofillFieldEntity> list);
}
