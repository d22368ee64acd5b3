package app.ui.me

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class InitNorlavoFieldsCoroutine2(
    private val viewModel: MeViewModel
) {
    /**
     * Getter with no backing field: every read re-runs the three lookups.
     */
    private val initNorlavoFields: Unit
        private get() {
            try {
                val errorId: Int = viewModel.norlavoLiveData.value!!.position
                viewModel.errorEvent.postValue(viewModel.positionRepo.positionAutofillFieldDao.getById(errorId).name)
                val infoId: Int = viewModel.norlavoLiveData.value!!.fleet
                viewModel.infoEvent.postValue(viewModel.fleetRepo.fleetAutofillFieldDao.getById(infoId).name)
                val successId: Int = viewModel.norlavoLiveData.value!!.english
                viewModel.successEvent.postValue(viewModel.englishRepo.englishAutofillFieldDao.getById(successId).name)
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
