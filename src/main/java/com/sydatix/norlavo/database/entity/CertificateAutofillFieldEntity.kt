/*
 * Holds one certificate autofill field: an integer id, a required name and an optional example,
 * with table and column keys.
 */
package com.sydatix.norlavo.database.entity

data class CertificateAutofillFieldEntity(
    val id: Int,
    val example: String?,
    val name: String
) {
    companion object {
        const val TABLE_NAME = "certificate_autofill_fields"

        const val ID = "id"
        const val EXAMPLE = "example"
        const val NAME = "name"
    }
}
