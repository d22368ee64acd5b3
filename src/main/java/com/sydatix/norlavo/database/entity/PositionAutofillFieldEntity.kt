/*
 * Room table of position suggestions, each a caller-supplied integer id and a name, with constants
 * naming the table and columns.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PositionAutofillFieldEntity.TABLE_NAME)
data class PositionAutofillFieldEntity(
    @PrimaryKey @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = NAME) val name: String,
) {
    companion object {
        const val TABLE_NAME = "position_autofill_fields"

        const val ID = "id"
        const val NAME = "name"
    }
}
