package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the vessel flag dao, rejecting a null one at construction.
 */
public final class VesselFlagRepository {
    public final VesselFlagDao vesselFlagDao;

    public VesselFlagRepository(VesselFlagDao vesselFlagDao) {
        Intrinsics.checkNotNullParameter(vesselFlagDao, "vesselFlagDao");
        this.vesselFlagDao = vesselFlagDao;
    }
}
