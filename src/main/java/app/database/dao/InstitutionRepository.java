/*
 * Pass-through over InstitutionAutofillFieldDao: each method forwards to the DAO method of the
 * same name and returns its result unchanged, with no caching, threading or extra logic. The DAO
 * is checked for null at construction. deleteAll and insertAll are separate DAO calls, so doing
 * both here is two operations rather than one.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InstitutionRepository {
    public final InstitutionAutofillFieldDao institutionDao;

    public InstitutionRepository(InstitutionAutofillFieldDao institutionDao) {
        Intrinsics.checkNotNullParameter(institutionDao, "institutionDao");
        this.institutionDao = institutionDao;
    }

    /**
     * The stored institution/speciality pairs, straight from the DAO.
     */
    public final List<InstitutionWithSpecialitiesCrossRef> getCrossRefs() {
        return this.institutionDao.getCrossRefs();
    }


    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity> getAll() {
        return this.institutionDao.getAll();
    }

    public final void deleteAll() {
        this.institutionDao.deleteAll();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity> list) {
        this.institutionDao.insertAll(list);
    }
}
