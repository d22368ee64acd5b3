/*
 * Thin pass-through over PositionAutofillFieldDao: every method forwards straight to the DAO with
 * no caching, so results and exceptions are whatever the DAO produces.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity;
import kotlin.jvm.internal.Intrinsics;

public final class PositionAutofillFieldRepository {

    public final PositionAutofillFieldDao positionAutofillFieldDao;

    public PositionAutofillFieldRepository(PositionAutofillFieldDao positionAutofillFieldDao) {
        Intrinsics.checkNotNullParameter(positionAutofillFieldDao, "positionAutofillFieldDao");
        this.positionAutofillFieldDao = positionAutofillFieldDao;
    }

    /**
     * Rejects a null name before the DAO call; what comes back for a name with no match is decided
     * by the DAO.
     */
    public final PositionAutofillFieldEntity getByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.positionAutofillFieldDao.getByName(name);
    }

    public final String[] getAllNames() {
        return this.positionAutofillFieldDao.getAllNames();
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity> getAll() {
        return this.positionAutofillFieldDao.getAll();
    }

    /**
     * deleteAll and insertAll are separate DAO calls, so a caller that replaces the table gets no
     * shared transaction from this class.
     */
    public final void deleteAll() {
        this.positionAutofillFieldDao.deleteAll();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity> list) {
        this.positionAutofillFieldDao.insertAll(list);
    }
}
