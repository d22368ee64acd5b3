/*
 * Holds phone validation messages; the array is nullable, so null-check it.
 */
package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

data class AgencyErrors (
    @Expose
    val phone: Array<String>?
)
