/*
 * Wraps one company identifier, held as a string, for a certificate request.
 */
package com.sydatix.norlavo.network.data

data class CertificateRequest(
    val company_id: String
)
