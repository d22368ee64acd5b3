/*
 * Pairs a token string with an integer exp that defaults to 0 when omitted.
 */
package com.sydatix.norlavo.network.data

data class Token(
    val token: String,
    val exp: Int = 0
)
