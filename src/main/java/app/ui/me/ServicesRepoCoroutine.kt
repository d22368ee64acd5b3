/*
 * Shows stored companies at once, then requests the server's list, which ServicesCallback
 * compares, displays and stores.
 */
package app.ui.me

import com.sydatix.norlavo.database.entity.CompanyEntity
import timber.log.Timber

class ServicesRepoCoroutine(
    private val viewModel: MeViewModel
) {
    operator fun invoke() {
        val serviceRepo: List<CompanyEntity> = viewModel.serviceRepo.serviceDao.getAll()
        Timber.d("serviceRepo: $serviceRepo")
        if (viewModel.companyList.value != serviceRepo)
            // Posted rather than set, because GetServicesCoroutine runs this on an IO thread.
            viewModel.companyList.postValue(serviceRepo)
        viewModel.norlavoApi.apiService.getServices().enqueue(ServicesCallback(viewModel))
    }

}
