package app.database.dao;

import com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity;

/**
 * Holder that forwards name lookups, reloads and name lists to a fleet autofill DAO. Its getAll
 * adapts the DAO's array into a List.
 */
public final class FleetAutofillFieldHolder {
    public final FleetAutofillFieldDao fleetAutofillFieldDao;

    public FleetAutofillFieldHolder(FleetAutofillFieldDao fleetAutofillFieldDao) {
        this.fleetAutofillFieldDao = fleetAutofillFieldDao;
    }

    public final FleetAutofillFieldEntity findByName(String name) {
        return fleetAutofillFieldDao.getByName(name);
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity> getAll() {
        // Arrays.asList gives a fixed-size view backed by the array. add or remove on it throws
        // UnsupportedOperationException, while set writes through to the array.
        return java.util.Arrays.asList(this.fleetAutofillFieldDao.getAll());
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity> list) {
        this.fleetAutofillFieldDao.insertAll(list);
    }

    public final void deleteAll() {
        this.fleetAutofillFieldDao.deleteAll();
    }

    public final String[] getAllNames() {
        return this.fleetAutofillFieldDao.getAllNames();
    }
}
