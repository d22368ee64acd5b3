package app.reviews

import com.sydatix.norlavo.network.data.Review

/**
 * Equality includes selected, so toggling changes how this item compares and hashes.
 */
data class Review2(val review: Review, var selected: Boolean = false)
