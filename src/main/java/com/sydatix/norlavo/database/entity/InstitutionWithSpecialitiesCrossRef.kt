/*
 * Junction rows linking one institution id to one speciality id; the composite primary key allows
 * each pair to be stored only once.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.Entity

@Entity(
    tableName = InstitutionWithSpecialitiesCrossRef.TABLE_NAME,
    primaryKeys = ["institution_id", "speciality_id"]
)
data class InstitutionWithSpecialitiesCrossRef (
    val institution_id: Int,
    val speciality_id: Int
) {
    companion object {
        const val TABLE_NAME = "institution_with_specialities"
    }
}
