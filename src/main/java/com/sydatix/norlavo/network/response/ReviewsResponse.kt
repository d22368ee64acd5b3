package com.sydatix.norlavo.network.response

import com.sydatix.norlavo.network.data.Review

/**
 * data is an Array, so equals compares references, not the reviews inside.
 */
data class ReviewsResponse(
    val data: Array<Review>
)
