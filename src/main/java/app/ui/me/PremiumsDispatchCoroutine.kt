/*
 * Stores a server premium list on Dispatchers.IO. PremiumsCallback launches it in viewModelScope
 * once the response differs from the displayed list.
 */
package app.ui.me

import com.sydatix.norlavo.database.entity.PremiumEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumsDispatchCoroutine(
    private val viewModel: MeViewModel,
    private val premiums: List<PremiumEntity>
) {
    private val applyPremiumsCoroutine: ApplyPremiumsCoroutine
        /**
         * Each access builds a new ApplyPremiumsCoroutine bound to this instance's list.
         */
        private get() = ApplyPremiumsCoroutine(viewModel, premiums)

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            applyPremiumsCoroutine.invoke()
        }
    }

}
