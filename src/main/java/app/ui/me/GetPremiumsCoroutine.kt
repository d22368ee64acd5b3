package app.ui.me

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the premium refresh on Dispatchers.IO, keeping its blocking database read off the caller's
 * thread.
 */
class GetPremiumsCoroutine(
    private val viewModel: MeViewModel
) {
    private val premiumRepoCoroutine: PremiumRepoCoroutine
        /**
         * Each access builds a fresh PremiumRepoCoroutine.
         */
        private get() = PremiumRepoCoroutine(viewModel)

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            premiumRepoCoroutine.invoke()
        }
    }

}
