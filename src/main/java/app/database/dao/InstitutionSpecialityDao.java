/*
 * Contract for speciality rows and institution–speciality junction pairs: bulk insert of each,
 * reading all specialities, and separate clears for specialities and for the pairs.
 */
package app.database.dao;

import com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity;
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef;

import java.util.List;

public interface InstitutionSpecialityDao {
    void insertAll(List<InstitutionSpecialityAutofillFieldEntity> specialities);

    void insertCrossRefs(List<InstitutionWithSpecialitiesCrossRef> crossRefs);

    List<InstitutionSpecialityAutofillFieldEntity> getAll();

    void clearAll();

    void clearCrossRefs();
}
