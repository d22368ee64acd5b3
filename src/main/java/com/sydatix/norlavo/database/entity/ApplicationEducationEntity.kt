/*
 * Room row for one education entry of an application, keyed by a String id. It holds a city as
 * text and the institution and speciality as Int values. The table and column names live in the
 * companion.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ApplicationEducationEntity.TABLE_NAME)
data class ApplicationEducationEntity(
    @PrimaryKey
    @ColumnInfo(name = ID)
    val id: String,
    @ColumnInfo(name = EDUCATION_INSTITUTION)
    val institution: Int,
    @ColumnInfo(name = SPECIALITY)
    val speciality: Int,
    @ColumnInfo(name = CITY)
    val city: String
) {
    companion object {
        const val TABLE_NAME = "application_education"
        const val ID = "id"
        const val EDUCATION_INSTITUTION = "education_institution"
        const val SPECIALITY = "speciality"
        const val FROM = "from"
        const val CITY = "city"
    }
}
