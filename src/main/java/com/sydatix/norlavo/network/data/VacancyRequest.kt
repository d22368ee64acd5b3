/*
 * Wraps one vacancy id under the snake_case property name vacancy_id.
 */
package com.sydatix.norlavo.network.data

data class VacancyRequest(
    val vacancy_id: String
)
