package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table keyed by a caller-given id; autoGenerate is not set, so ids are never generated.
 */
@Entity(tableName = VesselFlagAutofillFieldEntity.TABLE_NAME)
data class VesselFlagAutofillFieldEntity(
    @PrimaryKey
    @ColumnInfo(name = ID)
    val id: Int,
    @ColumnInfo(name = NAME)
    val name: String,
) {
    companion object {
        const val TABLE_NAME = "vessel_flag_autofill_fields"
        const val ID = "id"
        const val NAME = "name"
    }
}
