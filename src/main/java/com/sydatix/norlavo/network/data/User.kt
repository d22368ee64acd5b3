package com.sydatix.norlavo.network.data

import com.sydatix.norlavo.database.entity.NorlavoEntity

/**
 * Only id is required; norlavo uses the database entity type directly.
 */
data class User(
    val id: String,
    val email: String?,
    val email_verified_at: String?,
    val created_at: String?,
    val updated_at: String?,
    val device_token: String?,
    val norlavo: NorlavoEntity?
)
