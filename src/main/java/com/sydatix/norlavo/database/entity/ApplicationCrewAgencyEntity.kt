/*
 * Room row for one crew agency of an application, keyed by a String id. Every other column is a
 * non-null String, so each one is NOT NULL in the table. The table and column names come from
 * companion constants.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ApplicationCrewAgencyEntity.TABLE_NAME)
data class ApplicationCrewAgencyEntity(
    @PrimaryKey
    @ColumnInfo(name = ID)
    val id: String,
    @ColumnInfo(name = NAME)
    val name: String,
    @ColumnInfo(name = CITY)
    val city: String,
    @ColumnInfo(name = COUNTRY)
    val country: String,
    @ColumnInfo(name = PHONE)
    val phone: String,
    @ColumnInfo(name = CONTACT_PERSON)
    val contact_person: String,
) {
    /**
     * Queries can reuse these constants, so a rename changes both the column and its references.
     */
    companion object {
        const val TABLE_NAME = "application_crew_agency"
        const val ID = "id"
        const val NAME = "name"
        const val CITY = "city"
        const val COUNTRY = "country"
        const val PHONE = "phone"
        const val CONTACT_PERSON = "contact_person"
    }
}
