/*
 * Passes hair color autofill reads, clears and bulk inserts straight through to one DAO held for
 * the repository's lifetime; it adds no caching, ordering or transaction of its own.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class HairColorRepository {
    public final HairColorDao hairColorDao;

    public HairColorRepository(HairColorDao hairColorDao) {
        // Fails at construction when given null.
        Intrinsics.checkNotNullParameter(hairColorDao, "hairColorDao");
        this.hairColorDao = hairColorDao;
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.HairColorAutofillFieldEntity> getAll() {
        return this.hairColorDao.getAll();
    }

    public final void deleteAll() {
        this.hairColorDao.deleteAll();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.HairColorAutofillFieldEntity> list) {
        this.hairColorDao.insertAll(list);
    }
}
