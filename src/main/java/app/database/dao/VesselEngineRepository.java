/*
 * Forwards vessel engine autofill reads, clears and inserts to a single DAO, adding no caching or
 * transaction of its own.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class VesselEngineRepository {
    public final VesselEngineAutofillFieldDao vesselEngineDao;

    public VesselEngineRepository(VesselEngineAutofillFieldDao vesselEngineDao) {
        Intrinsics.checkNotNullParameter(vesselEngineDao, "vesselEngineDao");
        this.vesselEngineDao = vesselEngineDao;
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity> getAll() {
        return this.vesselEngineDao.getAll();
    }

    public final void deleteAll() {
        // Maps to the DAO's clear method.
        this.vesselEngineDao.clear();
    }

    public final void refreshAll(java.util.List<com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity> list) {
        // Only inserts and does not clear first, so replacing the contents means calling deleteAll
        // beforehand.
        this.vesselEngineDao.insertAll(list);
    }
}
