package app.ui.me

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the services refresh on Dispatchers.IO, keeping its blocking database read off the caller's
 * thread.
 */
class GetServicesCoroutine(
    private val viewModel: MeViewModel
) {
    private val serviceRepoCoroutine: ServicesRepoCoroutine
        /**
         * Each access builds a fresh ServicesRepoCoroutine.
         */
        private get() = ServicesRepoCoroutine(viewModel)

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            serviceRepoCoroutine.invoke()
        }
    }

}
