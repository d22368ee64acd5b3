package app.vacancies

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun VacanciesViewModel.onFleetFilterSelect(fleetName: String) {
    withContext(Dispatchers.IO) {
        // postValue is used because this runs on an IO thread.
        fleetAutofill.postValue(fleetRepo.findByName(fleetName))
    }
}
