/*
 * Pass-through over VesselTypeDao under different names: deleteAll calls clear, refreshAll calls
 * insertAll, and getAll forwards unchanged.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class VesselTypeRepository {
    public final VesselTypeDao vesselTypeDao;

    public VesselTypeRepository(VesselTypeDao vesselTypeDao) {
        Intrinsics.checkNotNullParameter(vesselTypeDao, "vesselTypeDao");
        this.vesselTypeDao = vesselTypeDao;
    }


    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity> getAll() {
        return this.vesselTypeDao.getAll();
    }

    public final void deleteAll() {
        this.vesselTypeDao.clear();
    }

    /**
     * refreshAll only calls insertAll and removes no rows itself, so a full replacement needs
     * deleteAll first.
     */
    public final void refreshAll(java.util.List<com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity> list) {
        this.vesselTypeDao.insertAll(list);
    }
}
