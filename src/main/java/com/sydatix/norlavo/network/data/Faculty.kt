/*
 * Holds one faculty's numeric id and name; Institution nests these in an array.
 */
package com.sydatix.norlavo.network.data

data class Faculty(
    val id: Int,
    val name: String
)
