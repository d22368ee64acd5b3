package com.sydatix.norlavo.network.response

/**
 * Reply of the certificate order; only message is read.
 */
data class OrderCertificateResponse(
    val message: String
)
