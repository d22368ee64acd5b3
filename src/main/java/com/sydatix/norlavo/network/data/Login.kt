/*
 * Pairs an email address with a password as login credentials.
 */
package com.sydatix.norlavo.network.data

data class Login(
    val email: String,
    val password: String
)
