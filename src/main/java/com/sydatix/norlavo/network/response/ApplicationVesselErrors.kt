/*
 * Holds messages for the vessel's start and end dates; either array may be null.
 */
package com.sydatix.norlavo.network.response

import com.google.gson.annotations.Expose

data class ApplicationVesselErrors (
    @Expose
    val date_till: Array<String>?,
    @Expose
    val date_from: Array<String>?
)
