/*
 * Holds the vessel DAO passed in, rejecting null with a Kotlin null check, and exposes it only
 * through its public field.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationVesselRepository {

    public final ApplicationVesselDao applicationVesselDao;

    public ApplicationVesselRepository(ApplicationVesselDao applicationVesselDao) {
        Intrinsics.checkNotNullParameter(applicationVesselDao, "applicationVesselDao");
        this.applicationVesselDao = applicationVesselDao;
    }
}
