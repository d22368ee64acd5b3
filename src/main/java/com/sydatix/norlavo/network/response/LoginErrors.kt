package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

/**
 * Each array is nullable; auth carries a wrong e-mail/password pair.
 */
data class LoginErrors (
    @Expose
    val email: Array<String>?,
    @Expose
    val password: Array<String>?,
    @Expose
    val auth: Array<String>?
)
