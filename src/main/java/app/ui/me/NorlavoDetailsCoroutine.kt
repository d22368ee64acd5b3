/*
 * Fills the position, fleet and English display names on the IO dispatcher. Each id from the
 * current profile is looked up in its DAO, and the name is posted to the view model's LiveData.
 */
package app.ui.me

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class NorlavoDetailsCoroutine(
    private val viewModel: MeViewModel
) {
    /**
     * Getter with no backing field: every read re-runs the three lookups.
     */
    private val initNorlavoFields: Unit
        private get() {
            try {
                val positionId: Int = viewModel.norlavoLiveData.value!!.position
                // `postValue` is used because this runs off the main thread.
                viewModel.positionName.postValue(viewModel.positionRepo.positionAutofillFieldDao.getById(positionId).name)
                val fleetId: Int = viewModel.norlavoLiveData.value!!.fleet
                viewModel.fleetName.postValue(viewModel.fleetRepo.fleetAutofillFieldDao.getById(fleetId).name)
                val englishId: Int = viewModel.norlavoLiveData.value!!.english
                viewModel.englishName.postValue(viewModel.englishRepo.englishAutofillFieldDao.getById(englishId).name)
            } catch (e: NullPointerException) {
                Timber.e(e)
            }

        }

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Reading the property runs the lookups.
            initNorlavoFields
        }
    }

}
