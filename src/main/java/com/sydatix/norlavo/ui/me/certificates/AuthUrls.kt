package com.sydatix.norlavo.ui.me.certificates

import android.content.Context
import app.network.auth.NorlavoApiClient
import com.bumptech.glide.load.model.GlideUrl

/**
 * This image address with the auth headers (NorlavoApiClient.createAuthUrl), for Glide.
 */
fun String.createAuthUrl(context: Context): GlideUrl = NorlavoApiClient.createAuthUrl(this, context)
