package com.sydatix.norlavo.network.data

import e.d.c.d0.Expose

data class ApiError(
    @Expose
    val message: String,
)
