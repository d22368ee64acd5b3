/*
 * Wraps an ApplicationDao and forwards single application entities to its insert. Kotlin null
 * checks throw before any DAO call if the DAO or the entity is null.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.ApplicationEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationRepository {

    public final ApplicationDao applicationDao;

    public ApplicationRepository(ApplicationDao applicationDao) {
        Intrinsics.checkNotNullParameter(applicationDao, "applicationDao");
        this.applicationDao = applicationDao;
    }

    public final void insert(ApplicationEntity applicationEntity) {
        Intrinsics.checkNotNullParameter(applicationEntity, "entity");
        this.applicationDao.insert(applicationEntity);
    }
}
