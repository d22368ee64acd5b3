package com.sydatix.norlavo.network.response

import e.d.c.d0.a

/**
 * errors is non-null, so reading its fields needs no null check here.
 */
data class AgencyErrorResponse (
    @a
    val errors: AgencyErrors
)
