package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the vessel engine dao; the constructor rejects a null dao immediately.
 */
public final class VesselEngineRepository {
    public final VesselEngineAutofillFieldDao vesselEngineDao;

    public VesselEngineRepository(VesselEngineAutofillFieldDao vesselEngineDao) {
        Intrinsics.checkNotNullParameter(vesselEngineDao, "vesselEngineDao");
        this.vesselEngineDao = vesselEngineDao;
    }
}
