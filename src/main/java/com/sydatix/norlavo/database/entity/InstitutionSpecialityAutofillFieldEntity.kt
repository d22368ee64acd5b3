/*
 * Room entity for speciality choices, with an integer key and a display name. The companion
 * constants are the column names, so changing `ID` renames the key column and any query text built
 * from it.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key column is speciality_id, not id: InstitutionWithSpecialities joins on it.
 */
@Entity(tableName = InstitutionSpecialityAutofillFieldEntity.TABLE_NAME)
data class InstitutionSpecialityAutofillFieldEntity(
    @PrimaryKey @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = NAME) val name: String,
) {
    companion object {
        const val TABLE_NAME = "institution_speciality_autofill_fields"

        const val ID = "speciality_id"
        const val NAME = "name"
    }
}
