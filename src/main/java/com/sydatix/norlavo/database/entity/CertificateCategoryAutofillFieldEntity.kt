/*
 * Room table of certificate category choices, one row per integer id with its name. The companion
 * constants give the table and column names so queries can share them.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CertificateCategoryAutofillFieldEntity.TABLE_NAME)
data class CertificateCategoryAutofillFieldEntity(
    @PrimaryKey @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = NAME) val name: String,
) {
    companion object {
        const val TABLE_NAME = "certificate_category_autofill_fields"

        const val ID = "id"
        const val NAME = "name"
    }
}
