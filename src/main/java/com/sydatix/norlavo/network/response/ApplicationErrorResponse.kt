package com.sydatix.norlavo.network.response

import e.d.c.d0.a

/**
 * errors is non-null, unlike ApplicationVesselErrorResponse, whose errors may be null.
 */
data class ApplicationErrorResponse (
    @a
    val errors: ApplicationErrors
)
