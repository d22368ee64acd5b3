/*
 * Room table of hair colour options, keyed by integer with a display name. The companion constants
 * give the exact table and column names.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = HairColorAutofillFieldEntity.TABLE_NAME)
data class HairColorAutofillFieldEntity(
    @PrimaryKey @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = NAME) val name: String,
) {
    companion object {
        const val TABLE_NAME = "hair_color_autofill_fields"

        const val ID = "id"
        const val NAME = "name"
    }
}
