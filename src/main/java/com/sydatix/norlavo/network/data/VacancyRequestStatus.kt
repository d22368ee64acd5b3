/*
 * Holds a single status string, which Vacancy carries as its nullable request_status.
 */
package com.sydatix.norlavo.network.data

data class VacancyRequestStatus(
    val status: String
)
