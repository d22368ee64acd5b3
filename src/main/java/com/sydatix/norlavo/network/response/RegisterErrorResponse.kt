package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose
import com.sydatix.norlavo.network.data.RegisterErrors

/**
 * Error body of POST auth/register.
 */
data class RegisterErrorResponse (
    @Expose
    val errors: RegisterErrors
)
