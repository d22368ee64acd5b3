/*
 * Holds one required refresh_token string; the property keeps its snake_case name.
 */
package com.sydatix.norlavo.network.data

data class Refresh(
    val refresh_token: String,
)
