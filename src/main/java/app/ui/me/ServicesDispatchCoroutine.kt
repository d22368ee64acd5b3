package app.ui.me

import com.sydatix.norlavo.database.entity.CompanyEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a server company list on Dispatchers.IO. ServicesCallback launches it in viewModelScope
 * once the response differs from the displayed list.
 */
class ServicesDispatchCoroutine(
    private val viewModel: MeViewModel,
    private val companies: List<CompanyEntity>
) {
    private val applyServicesCoroutine: ApplyServicesCoroutine
        /**
         * Each access builds a new ApplyServicesCoroutine bound to this instance's list.
         */
        private get() = ApplyServicesCoroutine(viewModel, companies)

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            applyServicesCoroutine.invoke()
        }
    }

}
