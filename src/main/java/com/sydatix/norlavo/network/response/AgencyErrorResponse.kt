/*
 * Wraps agency validation errors in a single errors field of the parsed body.
 */
package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

data class AgencyErrorResponse (
    @Expose
    val errors: AgencyErrors
)
