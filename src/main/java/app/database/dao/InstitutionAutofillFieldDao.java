/*
 * Declares the institution autofill data operations as bodiless abstract methods, so callers work
 * only against this contract. InstitutionRepositoryFactory resolves this type from Koin and passes
 * it to InstitutionRepository.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity;
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialities;
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef;

/**
 * Institution autofill DAO. Besides the flat list, it loads a single entry by id, or each
 * institution together with its specialities.
 */
public abstract interface InstitutionAutofillFieldDao {
    public abstract void deleteAll();

    public abstract java.util.List<InstitutionAutofillFieldEntity> getAll();

    /**
     * Names come back as an array, not a list like the other reads.
     */
    public abstract java.lang.String[] getAllNames();

    public abstract InstitutionAutofillFieldEntity getById(int id);

    public abstract java.util.List<InstitutionWithSpecialities> getAllWithSpecialities();

    /**
     * The whole list is taken in one call; calling deleteAll first replaces the stored set.
     */
    public abstract void insertAll(java.util.List<InstitutionAutofillFieldEntity> list);

    /**
     * Every institution/speciality pair stored in institution_with_specialities.
     */
    public abstract java.util.List<InstitutionWithSpecialitiesCrossRef> getCrossRefs();
}
