/*
 * Groups a code, email, password and its confirmation, all required strings.
 */
package com.sydatix.norlavo.network.data

data class ResetPassword(
    val code: String,
    val email: String,
    val password: String,
    val password_confirmation: String
)
