/*
 * Pairs an email address with a code used to confirm that email.
 */
package com.sydatix.norlavo.network.data

data class ConfirmEmail(
    val email: String,
    val code: String
)
