package com.sydatix.norlavo.network.response

import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity

/**
 * data is an Array, so equals compares references, not the certificates inside.
 */
data class CertificatesResponse(
    val data: Array<NorlavoCertificateEntity>
)
