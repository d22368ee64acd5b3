package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table keyed by id alone; the caller supplies the id, since autoGenerate is not set.
 */
@Entity(tableName = VesselEngineAutofillFieldEntity.TABLE_NAME)
data class VesselEngineAutofillFieldEntity(
    @PrimaryKey
    @ColumnInfo(name = ID)
    val id: Int,
    @ColumnInfo(name = NAME)
    val name: String,
) {
    companion object {
        const val TABLE_NAME = "vessel_engine_autofill_fields"
        const val ID = "id"
        const val NAME = "name"
    }
}
