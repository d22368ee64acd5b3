package app.vacancies

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun VacanciesViewModel.onPositionFilterSelect(positionName: String) {
    withContext(Dispatchers.IO) {
        // postValue is used because this runs on an IO thread.
        positionAutofill.postValue(positionRepo.findByName(positionName))
    }
}
