package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Primary key is the caller-given id, not generated; name carries no uniqueness constraint.
 */
@Entity(tableName = VesselTypeAutofillFieldEntity.TABLE_NAME)
data class VesselTypeAutofillFieldEntity(
    @PrimaryKey
    @ColumnInfo(name = ID)
    val id: Int,
    @ColumnInfo(name = NAME)
    val name: String,
) {
    companion object {
        const val TABLE_NAME = "vessel_type_autofill_fields"
        const val ID = "id"
        const val NAME = "name"
    }
}
