/*
 * Wraps a single device token string in its own object.
 */
package com.sydatix.norlavo.network.data

data class DeviceToken(
    val device_token: String
)
