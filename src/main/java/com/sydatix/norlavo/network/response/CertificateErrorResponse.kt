package com.sydatix.norlavo.network.response

import e.d.c.d0.a

/**
 * errors is non-null; each array inside CertificateErrors may still be null.
 */
data class CertificateErrorResponse (
    @a
    val errors: CertificateErrors
)
