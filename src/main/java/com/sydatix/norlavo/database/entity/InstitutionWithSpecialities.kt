/*
 * Room relation result that loads one institution row and every speciality linked to it, by
 * matching institution_id and speciality_id in the institution_with_specialities junction table.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class InstitutionWithSpecialities (
    @Embedded val institution: InstitutionAutofillFieldEntity,
    @Relation(
        parentColumn = InstitutionAutofillFieldEntity.ID,
        entityColumn = InstitutionSpecialityAutofillFieldEntity.ID,
        associateBy = Junction(
            InstitutionWithSpecialitiesCrossRef::class,
            parentColumn = "institution_id",
            entityColumn = "speciality_id"
        )
    )
    val institutionFaculty: List<InstitutionSpecialityAutofillFieldEntity>
)
