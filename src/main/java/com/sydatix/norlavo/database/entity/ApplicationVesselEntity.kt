/*
 * Holds one vessel entry of an application's experience list, with its table and column keys in
 * the companion; every field except hp is non-null.
 */
package com.sydatix.norlavo.database.entity

data class ApplicationVesselEntity (
        val id: String,
        val vessel_name: String,
        val flag: Int,
        val type: Int,
        val engine: String,
        val rank: Int,
        val date_from: String,
        val date_till: String,
        val shipowner: String,
        val vessel_year: String,
        val crew_agency: String,
        val dwt: String,
        val hp: String?
) {
    /**
     * Three keys differ from their properties: vessel_name maps to "name", shipowner to
     * "ship_owner" and vessel_year to "year".
     */
    companion object {
        const val TABLE_NAME = "application_vessel"

        const val ID = "id"
        const val NAME = "name"
        const val FLAG = "flag"
        const val TYPE = "type"
        const val ENGINE = "engine"
        const val RANK = "rank"
        const val FROM = "date_from"
        const val TILL = "date_till"
        const val SHIPOWNER = "ship_owner"
        const val YEAR = "year"
        const val CREW_AGENCY = "crew_agency"
        const val DWT = "dwt"
        const val HP = "hp"
    }
}
