package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class VesselTypeRepository {
    public final VesselTypeDao vesselTypeDao;

    public VesselTypeRepository(VesselTypeDao vesselTypeDao) {
        Intrinsics.checkNotNullParameter(vesselTypeDao, "vesselTypeDao");
        // The DAO is fixed at construction and never reassigned.
        this.vesselTypeDao = vesselTypeDao;
    }

}
