/*
 * Loads the edit screen's autofill option lists and the stored norlavo on the IO dispatcher and
 * hands them to the view model's LiveData. postValue is used because the writes happen off the
 * main thread. invoke suspends until every read has finished. The stored fleet, english and
 * position ids are turned into display names through each DAO's getById.
 */
package app.ui.me

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitNorlavoFieldsCoroutine(val viewModel: MeEditViewModel) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.fleetOptions.postValue(viewModel.fleetRepo.fleetAutofillFieldDao.getAllNames())
            viewModel.englishOptions.postValue(viewModel.englishRepo.englishAutofillFieldDao.getColumnNames())
            viewModel.positionOptions.postValue(viewModel.positionRepo.getAllNames())
            val norlavo = viewModel.norlavoRepo.getNorlavo()
            // With no stored norlavo, only the option lists are posted; the other values stay as
            // they were.
            norlavo?.let {
                // The ids stored on norlavo are looked up and their names posted as the initial
                // selections.
                viewModel.initialEnglish.postValue(viewModel.englishRepo.englishAutofillFieldDao.getById(norlavo.english).name)
                viewModel.initialPosition.postValue(viewModel.positionRepo.positionAutofillFieldDao.getById(norlavo.position).name)
                viewModel.initialFleet.postValue(viewModel.fleetRepo.fleetAutofillFieldDao.getById(norlavo.fleet).name)
                viewModel.norlavo.postValue(norlavo)
            }
        }
    }
}
