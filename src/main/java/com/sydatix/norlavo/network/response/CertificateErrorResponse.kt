/*
 * Wraps certificate validation errors in a single errors field.
 */
package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

data class CertificateErrorResponse (
    @Expose
    val errors: CertificateErrors
)
