/*
 * Holds validation messages for each certificate field, one array per field.
 */
package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

/**
 * Every array is nullable, so each field needs a null check before its messages are read or shown.
 */
data class CertificateErrors (
    @Expose
    val category: Array<String>?,
    @Expose
    val number: Array<String>?,
    @Expose
    val place_of_issue: Array<String>?,
    @Expose
    val expires_at: Array<String>?,
    @Expose
    val type: Array<String>?,
    @Expose
    val name: Array<String>?,
    @Expose
    val certificate: Array<String>?
)
