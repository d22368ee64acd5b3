/*
 * Pairs a server message with the updated application form entity.
 */
package com.sydatix.norlavo.network.response

import com.sydatix.norlavo.database.entity.ApplicationEntity

data class ApplicationUpdateResponse (
    val message: String,
    val application_form: ApplicationEntity
)
