/*
 * Room table of institutions by integer key and name. `ID` holds the key column's name for queries
 * and joins, so changing it renames the key column in the schema.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The key column is institution_id, not id: InstitutionWithSpecialities joins on it.
 */
@Entity(tableName = InstitutionAutofillFieldEntity.TABLE_NAME)
data class InstitutionAutofillFieldEntity(
    @PrimaryKey @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = NAME) val name: String,
) {
    companion object {
        const val TABLE_NAME = "institution_autofill_fields"

        const val ID = "institution_id"
        const val NAME = "name"
    }
}
