/*
 * Room table of premium offers, one row per integer id, holding display text, a currency string,
 * an integer price, an optional image and a colour string. Only the image column may be null.
 */
package com.sydatix.norlavo.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PremiumEntity.TABLE_NAME)
data class PremiumEntity (
    @PrimaryKey @ColumnInfo(name = ID) val id: Int,
    @ColumnInfo(name = NAME) val name: String,
    @ColumnInfo(name = DESCRIPTION) val description: String,
    @ColumnInfo(name = CURRENCY) val currency: String,
    @ColumnInfo(name = PRICE) val price: Int,
    @ColumnInfo(name = TITLE) val title: String,
    @ColumnInfo(name = BODY) val body: String,
    @ColumnInfo(name = IMAGE) val image: String?,
    @ColumnInfo(name = COLOR) val color: String
) {
    companion object {
        const val TABLE_NAME = "premium"

        const val ID = "id"
        const val NAME = "name"
        const val DESCRIPTION = "description"
        const val CURRENCY = "currency"
        /**
         * The price column stores an Int, so it cannot hold fractional amounts.
         */
        const val PRICE = "price"
        const val TITLE = "title"
        const val BODY = "body"
        const val IMAGE = "image"
        const val COLOR = "color"
    }
}
