/*
 * Room entity for citizenship options, holding an integer primary key and a name. Table and column
 * names are kept as constants for use in queries.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CitizenshipAutofillFieldEntity.TABLE_NAME)
data class CitizenshipAutofillFieldEntity(
    @PrimaryKey @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = NAME) val name: String,
) {
    companion object {
        const val TABLE_NAME = "citizenship_autofill_fields"

        const val ID = "id"
        const val NAME = "name"
    }
}
