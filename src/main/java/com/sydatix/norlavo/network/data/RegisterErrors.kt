/*
 * Either message array may be null; data-class equals compares arrays by reference, not by
 * contents.
 */
package com.sydatix.norlavo.network.data

data class RegisterErrors(
    val email: Array<String>?,
    val password: Array<String>?
)
