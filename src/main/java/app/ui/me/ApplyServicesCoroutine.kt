/*
 * Replaces every stored company with the given list: the service table is cleared first, then
 * refilled.
 */
package app.ui.me

import com.sydatix.norlavo.database.entity.CompanyEntity

class ApplyServicesCoroutine(
    private val viewModel: MeViewModel,
    private val companies: List<CompanyEntity>
) {
    operator fun invoke() {
        viewModel.serviceRepo.serviceDao.clear()
        viewModel.serviceRepo.serviceDao.insertAll(companies)
    }

}
