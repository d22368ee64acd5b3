package com.sydatix.norlavo.network.response

/**
 * Token pair from POST auth, auth/register and auth/refresh; refreshTokenExpireAt is in seconds.
 */
data class LoginResponse(
    val accessToken: String,
    val refreshToken: String,
    val refreshTokenExpireAt: Int
)
