package com.norlavo.app.util.ext

import app.ui.extensions.toRequestBody
import okhttp3.RequestBody

/** A plain-text multipart part holding [value]. */
fun createPartFromString(value: String): RequestBody = value.toRequestBody()
