package com.sydatix.norlavo.network.response

import e.d.c.d0.a

/**
 * Each array is nullable; generated equals compares array references, not contents.
 */
data class ApplicationErrors (
    @a
    val readiness: Array<String>?,
    @a
    val birth_date: Array<String>?,
    @a
    val shoes: Array<String>?
)
