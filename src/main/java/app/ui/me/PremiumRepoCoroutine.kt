/*
 * Shows stored premiums at once, then requests the server's list, which PremiumsCallback compares,
 * displays and stores.
 */
package app.ui.me

import com.sydatix.norlavo.database.entity.PremiumEntity
import timber.log.Timber

class PremiumRepoCoroutine(
    private val viewModel: MeViewModel
) {
    operator fun invoke() {
        val premiumRepo: List<PremiumEntity> = viewModel.premiumRepo.premiumDao.getAll()
        Timber.d("premiumRepo: $premiumRepo")
        if (viewModel.premiumList.value != premiumRepo)
            // Posted rather than set, because GetPremiumsCoroutine runs this on an IO thread.
            viewModel.premiumList.postValue(premiumRepo)
        viewModel.norlavoApi.apiService.getPremiums().enqueue(PremiumsCallback(viewModel))
    }

}
