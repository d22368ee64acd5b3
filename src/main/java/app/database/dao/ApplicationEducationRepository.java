/*
 * Wraps an education DAO and forwards reads to it. The constructor throws if the DAO is null, and
 * getAll() runs a fresh query on every call with no caching.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.ApplicationEducationEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationEducationRepository {
    public final ApplicationEducationDao dao;

    public ApplicationEducationRepository(ApplicationEducationDao applicationEducationDao) {
        Intrinsics.checkNotNullParameter(applicationEducationDao,"applicationEducationDao");
        this.dao = applicationEducationDao;
    }

    public final List<ApplicationEducationEntity> getAll() {
        return this.dao.get();
    }
}
