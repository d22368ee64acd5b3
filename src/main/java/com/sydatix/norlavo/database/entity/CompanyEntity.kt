/*
 * One class serves as both the Room entity and the network model for a company, keyed by a string
 * id. The column names are companion constants so queries match the entity. Room stores the
 * Boolean `premium` as an integer column.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A company (service) as GET companies and Vacancy.company send it. Rows live in the table named
 * service; only logo may be null.
 */
@Entity(tableName = CompanyEntity.TABLE_NAME)
data class CompanyEntity(
    @PrimaryKey @ColumnInfo(name = ID) val id: String,
    @ColumnInfo(name = NAME) val name: String,
    @ColumnInfo(name = LOGO) val logo: String?,
    @ColumnInfo(name = ADDRESS) val address: String,
    @ColumnInfo(name = CITY) val city: String,
    @ColumnInfo(name = POSTCODE) val postcode: String,
    @ColumnInfo(name = PHONE) val phone: String,
    @ColumnInfo(name = TYPE) val type: String,
    @ColumnInfo(name = PREMIUM) val premium: Boolean,
) {
    companion object {
        /**
         * The table name differs from the class name, so query text has to use `TABLE_NAME` and
         * not the class name.
         */
        const val TABLE_NAME = "service"

        const val ID = "id"
        const val NAME = "name"
        const val LOGO = "logo"
        const val ADDRESS = "address"
        const val CITY = "city"
        const val POSTCODE = "postcode"
        const val PHONE = "phone"
        const val TYPE = "type"
        const val PREMIUM = "premium"
    }
}
