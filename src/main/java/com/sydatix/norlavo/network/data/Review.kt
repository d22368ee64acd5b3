/*
 * Holds four required strings; created_at stays raw text rather than a parsed date.
 */
package com.sydatix.norlavo.network.data

data class Review(
    val norlavo_id: String,
    val src: String,
    val id: String,
    val created_at: String
)
