/*
 * Wraps vessel date errors; unlike similar wrappers, errors itself is nullable.
 */
package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

data class ApplicationVesselErrorResponse (
    @Expose
    val errors: ApplicationVesselErrors?
)
