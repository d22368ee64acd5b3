package com.sydatix.norlavo.network.response

import e.d.c.d0.a

/**
 * errors is nullable here, so null-check it before reading date_from or date_till.
 */
data class ApplicationVesselErrorResponse (
    @a
    val errors: ApplicationVesselErrors?
)
