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
                val errorId: Int = viewModel.norlavoLiveData.d()!!.position
                viewModel.errorEvent.j(viewModel.positionRepo.getItemById(errorId).name)
                val infoId: Int = viewModel.norlavoLiveData.d()!!.fleet
                viewModel.infoEvent.j(viewModel.fleetRepo.getItemById(infoId).name)
                val successId: Int = viewModel.norlavoLiveData.d()!!.english
                viewModel.successEvent.j(viewModel.englishRepo.getItemById(successId).name)
            } catch (e: NullPointerException) {
                Timber.b(e)
            }

        }

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Reading the property runs the lookups.
            initNorlavoFields
        }
    }

}
