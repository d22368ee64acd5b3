/*
 * Holds editable profile fields as strings; only status may be null.
 */
package com.sydatix.norlavo.network.data

data class NorlavoEdit(
    val first_name: String,
    val last_name: String,
    val phone: String,
    val position: String,
    val english: String,
    val fleet: String,
    val status: String?
)
