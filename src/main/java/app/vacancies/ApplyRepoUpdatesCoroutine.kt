/*
 * Brings the local autofill lookup tables in line with a server response. Each table is read,
 * compared with the matching response list, and wiped and refilled only when the two differ.
 * Institutions are split into three lists (institutions, specialities and the links between them),
 * and each list is checked on its own. When every table has been checked, autofillSynced is posted
 * true.
 */
package app.vacancies

import com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity
import com.sydatix.norlavo.database.entity.InstitutionSpecialityAutofillFieldEntity
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialitiesCrossRef
import com.sydatix.norlavo.network.data.AutofillFields
import timber.log.Timber

internal fun VacanciesViewModel.syncAutofillTables(autofillFields: AutofillFields)  {
    // List equality depends on order, so a reordered response alone triggers a rewrite. Fleet is
    // cleared before the insert, so rows absent from the response are removed here.
    if (fleetRepo.getAll() != autofillFields.fleet.toList()) {
        fleetRepo.deleteAll()
        fleetRepo.insertAll(autofillFields.fleet.toList())
    }
    if (positionRepo.getAll() != autofillFields.positions.toList()) {
        positionRepo.deleteAll()
        positionRepo.insertAll(autofillFields.positions.toList())
    }
    if (englishRepo.getAll() != autofillFields.englishLevels.toList()) {
        englishRepo.deleteAll()
        englishRepo.insertAll(autofillFields.englishLevels.toList())
        Timber.d("levels not same, updating")
    }
    if (certificateRepo.getAll() != autofillFields.certificateTypes.toList()) {
        certificateRepo.deleteAll()
        certificateRepo.insertAll(autofillFields.certificateTypes.toList())
        Timber.d("certificate not same, updating: ${autofillFields.certificateTypes.toList()}")
    }
    if (certificateCategoryRepo.getAll() != autofillFields.certificateCategories.toList()) {
        certificateCategoryRepo.deleteAll()
        certificateCategoryRepo.insertAll(autofillFields.certificateCategories.toList())
        Timber.d("certificate categories not same, updating")
    }
    if (citizenshipCategoryRepo.getAll() != autofillFields.citizenship.toList()) {
        citizenshipCategoryRepo.deleteAll()
        citizenshipCategoryRepo.insertAll(autofillFields.citizenship.toList())
        Timber.d("citizenship not same, updating")
    }
    if (hairColorRepo.getAll() != autofillFields.hairColors.toList()) {
        hairColorRepo.deleteAll()
        hairColorRepo.insertAll(autofillFields.hairColors.toList())
        Timber.d("hair colors not same, updating")
    }
    if (eyeColorRepo.getAll() != autofillFields.eyeColors.toList()) {
        eyeColorRepo.deleteAll()
        eyeColorRepo.insertAll(autofillFields.eyeColors.toList())
        Timber.d("eye colors not same, updating")
    }
    // A speciality listed under two institutions is kept once in uniqueSpecialities, as the table
    // holds it once; its cross-refs below keep both links.
    val uniqueInstitutions = autofillFields.institutions.map {
        InstitutionAutofillFieldEntity(it.id, it.name)
    }
    val uniqueSpecialities = autofillFields.institutions.flatMap { inst ->
        inst.specialities.map { fac ->
            InstitutionSpecialityAutofillFieldEntity(fac.id, fac.name)
        }
    }.distinct()
    // Makes one link per institution and speciality pair, with no distinct. For example,
    // institution 1 with specialities 5 and 6, plus institution 2 with speciality 5, gives (1,5),
    // (1,6) and (2,5), while uniqueSpecialities holds only 5 and 6.
    val uniqueRefs = autofillFields.institutions.flatMap { inst ->
        inst.specialities.map { fac ->
            InstitutionWithSpecialitiesCrossRef(inst.id, fac.id)
        }
    }
    // Institutions and specialities are written before the cross-refs that pair their ids.
    if (institutionRepo.getAll() != uniqueInstitutions) {
        institutionRepo.deleteAll()
        institutionRepo.insertAll(uniqueInstitutions)
        Timber.d("institution repo not same, updating")
    }
    if (institutionSpecialityRepo.getAll() != uniqueSpecialities) {
        institutionSpecialityRepo.deleteAll()
        institutionSpecialityRepo.insertAll(uniqueSpecialities)
        Timber.d("faculties: ${uniqueSpecialities}")
        Timber.d("faculties repo not same, updating")
    }
    // The links are compared as one list, so a change in any single pair rewrites every link.
    if (institutionRepo.getCrossRefs() != uniqueRefs) {
        institutionSpecialityRepo.deleteCrossRefs()
        institutionSpecialityRepo.insertCrossRefs(uniqueRefs)
        Timber.d("institution with specialities not same, updating")
    }
    // After deleteAll, the vessel tables are refilled through refreshAll instead of the insertAll
    // used above.
    if (vesselTypeRepo.getAll() != autofillFields.vesselTypes.toList()) {
        vesselTypeRepo.deleteAll()
        vesselTypeRepo.refreshAll(autofillFields.vesselTypes.toList())
        Timber.d("vessel types not same, updating")
    }
    if (vesselFlagRepo.getAll() != autofillFields.vesselFlags.toList()) {
        vesselFlagRepo.deleteAll()
        vesselFlagRepo.refreshAll(autofillFields.vesselFlags.toList())
        Timber.d("vessel flags not same, updating")
    }
    if (vesselEngineRepo.getAll() != autofillFields.vesselEngines.toList()) {
        vesselEngineRepo.deleteAll()
        vesselEngineRepo.refreshAll(autofillFields.vesselEngines.toList())
        Timber.d("vessel engines not same, updating")
    }

    // This uses postValue rather than value because, when called through syncAutofillTablesOnIo,
    // it runs on an IO thread, and LiveData allows setValue only on the main thread. An exception
    // in any step above means this is never posted.
    autofillSynced.postValue(true)
}
