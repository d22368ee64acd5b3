/*
 * Wraps an ApplicationCrewAgencyDao given at construction, rejecting null, and exposes it only
 * through a public final field.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationCrewAgencyRepository {
    public final ApplicationCrewAgencyDao applicationCrewAgencyDao;

    public ApplicationCrewAgencyRepository(ApplicationCrewAgencyDao applicationCrewAgencyDao) {
        Intrinsics.checkNotNullParameter(applicationCrewAgencyDao, "applicationCrewAgencyDao");
        this.applicationCrewAgencyDao = applicationCrewAgencyDao;
    }

}
