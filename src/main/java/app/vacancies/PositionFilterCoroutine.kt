package app.vacancies

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun VacanciesViewModel.onPositionFilterSelect(positionName: String) {
    withContext(Dispatchers.IO) {
        // postValue is used because this runs on an IO thread.
        positionFilter.postValue(positionRepo.getByName(positionName))
    }
}

/**
 * Looks the position picked in the filter dialog up in Room, as SearchByNameAction launches it.
 */
class PositionFilterCoroutine(
    private val viewModel: VacanciesViewModel,
    private val positionName: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onPositionFilterSelect(positionName)
}
