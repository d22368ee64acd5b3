/*
 * Holds a person's first and last name as two required, non-null strings.
 */
package com.sydatix.norlavo.network.data

data class Agent(
    val first_name: String,
    val last_name: String
)
