package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

/**
 * Error body of the profile store/update; errors may be null.
 */
data class ProfileErrorResponse (
    @Expose
    val errors: ProfileErrors?
)
