package app.database.dao;

import com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InstitutionRepository {
    public final InstitutionAutofillDao institutionDao;

    public InstitutionRepository(InstitutionAutofillDao institutionDao) {
        Intrinsics.checkNotNullParameter(institutionDao, "institutionDao");
        // The DAO is fixed at construction and never reassigned.
        this.institutionDao = institutionDao;
    }

    /**
     * The stored institution/speciality pairs, straight from the DAO.
     */
    public final List<InstitutionWithSpecialitiesCrossRef> getCrossRefs() {
        return this.institutionDao.getCrossRefs();
    }

}
