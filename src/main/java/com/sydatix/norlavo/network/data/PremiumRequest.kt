/*
 * Wraps one required integer premium value; no default is supplied for it.
 */
package com.sydatix.norlavo.network.data

data class PremiumRequest(
    val premium: Int
)
