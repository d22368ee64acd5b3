/*
 * Holds one person's record as an immutable data class, with an optional nested application form,
 * and names a table and its columns as string constants.
 */
package com.sydatix.norlavo.database.entity

data class NorlavoEntity(
    val id: String,
    val first_name: String,
    val last_name: String,
    val phone: String,
    val city: String,
    val photo: String?,
    val position: Int,
    val english: Int,
    val fleet: Int,
    val updated_at: String,
    val application_form: ApplicationEntity?,
) {
    /**
     * Builds a record with no application form by passing null for application_form.
     */
    constructor(
        id: String,
        first_name: String,
        last_name: String,
        phone: String,
        city: String,
        photo: String?,
        position: Int,
        english: Int,
        fleet: Int,
        updated_at: String,
    ) : this(id, first_name, last_name, phone, city, photo, position, english, fleet, updated_at, null)

    /**
     * Each column name is spelled the same as its property; application_form has no column
     * constant.
     */
    companion object {
        const val TABLE_NAME = "norlavo"
        const val ID = "id"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val PHONE = "phone"
        const val CITY = "city"
        const val PHOTO = "photo"
        const val POSITION = "position"
        const val ENGLISH = "english"
        const val FLEET = "fleet"
        const val UPDATED_AT = "updated_at"
    }
}
