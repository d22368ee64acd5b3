package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

/**
 * Error body of POST auth.
 */
data class LoginErrorResponse (
    @Expose
    val errors: LoginErrors
)
