/*
 * Holds one application record, with its table name and column-name keys in the companion. Every
 * scalar field except id is a nullable string. The three nested lists (education, experience,
 * crew_agencies) are nullable in the primary constructor. The secondary constructor takes only the
 * scalar values and sets those lists to empty lists, never null.
 */
package com.sydatix.norlavo.database.entity

data class ApplicationEntity(
    val id: String,
    val birth_date: String?,
    val readiness: String?,
    val citizenship: String?,
    val marital_status: String?,
    val address: String?,
    val salary_min: String?,
    val education: List<ApplicationEducationEntity>?,
    val experience: List<ApplicationVesselEntity>?,
    val crew_agencies: List<ApplicationCrewAgencyEntity>?,
    val height: String?,
    val weight: String?,
    val shoes: String?,
    val clothes: String?,
    val hair_color: String?,
    val eye_color: String?,

    val additional_info: String?,
    val photo: String?,
    val updated_at: String?,
    val created_at: String?
) {
    /**
     * Takes the primary constructor's arguments in the same order, minus the three lists, which it
     * fills with emptyList(). An instance built here still has all primary properties, so
     * equals(), hashCode() and copy() include those empty lists.
     */
    constructor(
        id: String,
        birth_date: String?,
        readiness: String?,
        citizenship: String?,
        marital_status: String?,
        address: String?,
        salary_min: String?,

        height: String?,
        weight: String?,
        shoes: String?,
        clothes: String?,
        hair_color: String?,
        eye_color: String?,

        additional_info: String?,
        photo: String?,
        updated_at: String?,
        created_at: String?
    ) : this(
        id = id,
        birth_date = birth_date,
        readiness = readiness,
        citizenship = citizenship,
        marital_status = marital_status,
        address = address,
        salary_min = salary_min,
        education = emptyList(),
        experience = emptyList(),
        crew_agencies = emptyList(),
        height = height,
        weight = weight,
        shoes = shoes,
        clothes = clothes,
        hair_color = hair_color,
        eye_color = eye_color,

        additional_info = additional_info,
        photo = photo,
        updated_at = updated_at,
        created_at = created_at
    )

    /**
     * Each key string equals its property name. No key exists for education, experience or
     * crew_agencies, so these constants cover only the scalar fields.
     */
    companion object {
        const val TABLE_NAME = "application"

        const val ID = "id"
        const val BIRTH_DATE = "birth_date"
        const val READINESS = "readiness"
        const val CITIZENSHIP = "citizenship"
        const val MARITAL_STATUS = "marital_status"
        const val ADDRESS = "address"
        const val SALARY_MIN = "salary_min"
        const val HEIGHT = "height"
        const val WEIGHT = "weight"
        const val SHOES = "shoes"
        const val CLOTHES = "clothes"
        const val HAIR_COLOR = "hair_color"
        const val EYE_COLOR = "eye_color"
        const val ADDITIONAL_INFO = "additional_info"
        const val PHOTO = "photo"
        const val UPDATED_AT = "updated_at"
        const val CREATED_AT = "created_at"
    }
}
