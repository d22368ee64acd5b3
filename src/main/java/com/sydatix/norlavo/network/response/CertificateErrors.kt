package com.sydatix.norlavo.network.response

import e.d.c.d0.a

/**
 * All seven arrays are nullable; generated equals compares array references, not contents.
 */
data class CertificateErrors (
    @a
    val category: Array<String>?,
    @a
    val number: Array<String>?,
    @a
    val place_of_issue: Array<String>?,
    @a
    val expires_at: Array<String>?,
    @a
    val type: Array<String>?,
    @a
    val name: Array<String>?,
    @a
    val certificate: Array<String>?
)
