package com.sydatix.norlavo.network.response

import com.sydatix.norlavo.database.entity.CompanyEntity
import com.sydatix.norlavo.network.data.Agent

/**
 * One notification. company, agent and read_at may be null; read_at stays null until it is read.
 */
data class NotificationResponse(
    val id: Long,
    val company: CompanyEntity?,
    val agent: Agent?,
    val read_at: String?,
    val status: String
)
