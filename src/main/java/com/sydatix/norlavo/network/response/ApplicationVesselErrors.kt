package com.sydatix.norlavo.network.response

import e.d.c.d0.a

/**
 * Both arrays are nullable and are checked separately; either may be absent.
 */
data class ApplicationVesselErrors (
    @a
    val date_till: Array<String>?,
    @a
    val date_from: Array<String>?
)
