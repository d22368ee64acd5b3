package com.sydatix.norlavo.network.response

import e.d.c.d0.a

/**
 * phone is nullable; check for null before reading its messages.
 */
data class AgencyErrors (
    @a
    val phone: Array<String>?
)
