package app.database.dao;

import com.sydatix.norlavo.database.entity.ApplicationEntity;

/**
 * Forwards writes to ApplicationDao and holds no other state.
 */
public final class ApplicationRepository {

    public final ApplicationDao applicationDao;

    public ApplicationRepository(ApplicationDao applicationDao) {
        g.x.c.i.e(applicationDao, "applicationDao");
        this.applicationDao = applicationDao;
    }

    /**
     * The entity is checked, then handed on unchanged.
     */
    public final void insert(ApplicationEntity applicationEntity) {
        g.x.c.i.e(applicationEntity, "entity");
        this.applicationDao.insert(applicationEntity);
    }
}
