/*
 * Room table of certificates keyed by a text id, with nullable category, number, certificate,
 * place-of-issue and expiry columns and a non-null flag. Column names are held as constants so the
 * annotations share one spelling.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = NorlavoCertificateEntity.TABLE_NAME)
data class NorlavoCertificateEntity (
    @PrimaryKey @ColumnInfo(name = ID) val id: String,
    @ColumnInfo(name = TYPE) val type: Int,
    @ColumnInfo(name = NAME) val name: String,
    @ColumnInfo(name = CATEGORY) val category: Int?,
    @ColumnInfo(name = NUMBER) val number: String?,
    @ColumnInfo(name = CERTIFICATE) val certificate: String?,
    @ColumnInfo(name = PLACE_OF_ISSUE) val place_of_issue: String?,
    @ColumnInfo(name = EXPIRES_AT) val expires_at: String?,
    @ColumnInfo(name = NECESSARILY) val necessarily: Boolean,
    @ColumnInfo(name = CREATED_AT) val created_at: String,
    @ColumnInfo(name = UPDATED_AT) val updated_at: String,
) {
    companion object {
        const val TABLE_NAME = "norlavo_certificate"

        /**
         * The primary key is a String column without auto-generation, so every insert must supply
         * its own id.
         */
        const val ID = "id"
        const val TYPE = "type"
        const val NAME = "name"
        const val CATEGORY = "category"
        const val NUMBER = "number"
        const val CERTIFICATE = "certificate"
        const val PLACE_OF_ISSUE = "place_of_issue"
        const val EXPIRES_AT = "expires_at"
        const val NECESSARILY = "necessarily"
        /**
         * Created and updated times are stored as plain non-null strings, with no date conversion
         * applied.
         */
        const val CREATED_AT = "created_at"
        const val UPDATED_AT = "updated_at"
    }
}
