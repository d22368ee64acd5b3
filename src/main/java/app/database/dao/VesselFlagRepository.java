/*
 * Forwards vessel flag autofill reads, clears and inserts to a single DAO, without caching or
 * transactions of its own.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class VesselFlagRepository {
    public final VesselFlagDao vesselFlagDao;

    public VesselFlagRepository(VesselFlagDao vesselFlagDao) {
        // Rejects a null DAO at construction.
        Intrinsics.checkNotNullParameter(vesselFlagDao, "vesselFlagDao");
        this.vesselFlagDao = vesselFlagDao;
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.VesselFlagAutofillFieldEntity> getAll() {
        return this.vesselFlagDao.getAll();
    }

    public final void deleteAll() {
        this.vesselFlagDao.deleteAll();
    }

    public final void refreshAll(java.util.List<com.sydatix.norlavo.database.entity.VesselFlagAutofillFieldEntity> list) {
        // Only inserts; deleteAll must be called first to replace the contents rather than add to
        // or overwrite them.
        this.vesselFlagDao.insertAll(list);
    }
}
