package app.vacancies

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun VacanciesViewModel.onFleetFilterSelect(fleetName: String) {
    withContext(Dispatchers.IO) {
        // postValue is used because this runs on an IO thread.
        fleetFilter.postValue(fleetRepo.findByName(fleetName))
    }
}

/**
 * Looks the fleet picked in the filter dialog up in Room, as FleetFilterAction launches it.
 */
class FleetFilterCoroutine(
    private val viewModel: VacanciesViewModel,
    private val fleetName: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onFleetFilterSelect(fleetName)
}
