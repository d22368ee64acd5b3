package com.sydatix.norlavo.network.response

/**
 * Plain server reply that carries only a message to show.
 */
data class MessageResponse(
    val message: String
)
