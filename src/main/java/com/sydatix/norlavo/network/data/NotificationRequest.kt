/*
 * Pairs a read flag with a status string; neither field may be null.
 */
package com.sydatix.norlavo.network.data

data class NotificationRequest(
    val read: Boolean,
    val status: String
)
