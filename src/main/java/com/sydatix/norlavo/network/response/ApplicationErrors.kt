/*
 * Holds messages for the readiness, birth date and shoes fields; any array may be null.
 */
package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

data class ApplicationErrors (
    @Expose
    val readiness: Array<String>?,
    @Expose
    val birth_date: Array<String>?,
    @Expose
    val shoes: Array<String>?
)
