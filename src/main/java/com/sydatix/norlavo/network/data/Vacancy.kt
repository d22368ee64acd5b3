/*
 * Holds one job vacancy as the network layer represents it, with snake_case property names and
 * nullable types for fields that may be absent. It embeds the full company record as a database
 * entity and an optional request status.
 */
package com.sydatix.norlavo.network.data

import com.sydatix.norlavo.database.entity.CompanyEntity

data class Vacancy(
    val id: String,
    val agent_id: String,
    val company_id: String,
    val fleet: String,
    val position: String,
    val salary: String,
    val currency: String,
    val join_date: String,
    val asap: Boolean,
    val duration: String,
    val visa: String?,
    val english: String?,
    val citizenship: String?,
    val vessel_type: String,
    val vessel_year: Int?,
    val vessel_flag: String?,
    val vessel_dwt: String?,
    val vessel_engine: String?,
    val crew_onboard: String?,
    val sailing_area: String?,
    val description: String?,
    val status: String,
    val created_at: String,
    val updated_at: String,
    val company: CompanyEntity,
    val request_status: VacancyRequestStatus?
) {
    companion object {
        /**
         * Currency code strings kept beside the class; nothing in Vacancy checks the currency
         * field against them.
         */
        const val USD = "USD"
        const val EUR = "EUR"
        const val UAH = "UAH"
    }
}
