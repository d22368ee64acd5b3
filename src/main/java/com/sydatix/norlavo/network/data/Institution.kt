/*
 * Holds an institution's numeric id and name plus its array of faculties.
 */
package com.sydatix.norlavo.network.data

data class Institution(
    val id: Int,
    val name: String,
    val specialities: Array<Faculty>
)
