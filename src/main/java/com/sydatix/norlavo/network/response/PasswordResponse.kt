package com.sydatix.norlavo.network.response

/**
 * Reply of the password forgot, verify and reset calls; only message is read.
 */
data class PasswordResponse(
    val message: String
)
