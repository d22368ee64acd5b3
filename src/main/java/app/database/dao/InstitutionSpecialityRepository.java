/*
 * Thin repository over the institution speciality DAO. Each method forwards straight to one DAO
 * call, with deleteAll mapped to clearAll and deleteCrossRefs mapped to clearCrossRefs. Both the
 * speciality rows and their institution link rows pass through it.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the DAO for callers and exposes no operations of its own.
 */
public final class InstitutionSpecialityRepository {
    public final InstitutionSpecialityDao dao;

    public InstitutionSpecialityRepository(InstitutionSpecialityDao institutionSpecialityDao) {
        // A null DAO throws NullPointerException here, so dao is never null afterwards.
        Intrinsics.checkNotNullParameter(institutionSpecialityDao,"institutionSpecialityDao");
        this.dao = institutionSpecialityDao;
    }

    // Wrappers over the DAO for ApplyRepoUpdatesCoroutine.
    public final java.util.List<com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity> getAll() {
        return this.dao.getAll();
    }

    public final void deleteAll() {
        this.dao.clearAll();
    }

    public final void insertAll(java.util.List<com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity> list) {
        this.dao.insertAll(list);
    }

    public final void deleteCrossRefs() {
        // Only the link rows are cleared here; speciality rows are cleared by deleteAll.
        this.dao.clearCrossRefs();
    }

    public final void insertCrossRefs(java.util.List<com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef> refs) {
        this.dao.insertCrossRefs(refs);
    }
}
