package com.sydatix.norlavo.network.response

/**
 * One page of notifications. next_page_url is null or empty on the last page.
 */
data class NotificationsResponse(
    val data: Array<NotificationResponse>,
    val total: Int,
    val next_page_url: String?
)
