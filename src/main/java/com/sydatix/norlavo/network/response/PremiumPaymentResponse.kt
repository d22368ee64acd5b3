package com.sydatix.norlavo.network.response

/**
 * Reply of POST seamen/{id}/premium. It is only stored (MeViewModel.premiumPaymentResult); no
 * caller reads a field of it yet.
 */
class PremiumPaymentResponse
{
    /**
     * The payment page address (added for PremiumFragment, which loads it in its WebView); null
     * when the reply carries none.
     */
    var url: String? = null
}
