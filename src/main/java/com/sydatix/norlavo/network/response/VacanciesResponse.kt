package com.sydatix.norlavo.network.response

import com.sydatix.norlavo.network.data.Vacancy

/**
 * One page of vacancies. next_page_url is null or empty on the last page.
 */
data class VacanciesResponse(
    val data: Array<Vacancy>,
    val total: Int,
    val current_page: Int,
    val next_page_url: String?
)
