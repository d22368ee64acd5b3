/*
 * Wraps an error message, marked @Expose for Gson's exposed-only mode.
 */
package com.sydatix.norlavo.network.data

import com.google.gson.annotations.Expose

data class ApiError(
    @Expose
    val message: String,
)
