/*
 * Carries only the email address for a forgot-password request.
 */
package com.sydatix.norlavo.network.data

data class ForgotPassword(
    val email: String
)
