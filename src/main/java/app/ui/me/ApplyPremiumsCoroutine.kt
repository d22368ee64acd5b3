/*
 * Replaces every stored premium with the given list: the table is cleared first, then the list is
 * inserted.
 */
package app.ui.me

import com.sydatix.norlavo.database.entity.PremiumEntity

class ApplyPremiumsCoroutine(
    private val viewModel: MeViewModel,
    private val premiums: List<PremiumEntity>
) {
    operator fun invoke() {
        viewModel.premiumRepo.premiumDao.deleteAll()
        viewModel.premiumRepo.premiumDao.insertAll(premiums)
    }

}
