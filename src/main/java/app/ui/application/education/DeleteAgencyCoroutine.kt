package app.ui.application.education

import com.norlavo.app.ui.me.application.ApplicationViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delete a crew agency
 */
suspend fun ApplicationViewModel.deleteApplicationAgency(position: Int) {
    // enqueue only schedules the request; both ids are read now, and the result arrives later in
    // DeleteAgencyCallback.
    withContext(Dispatchers.IO) {
        norlavoApi.apiService
            .deleteAgency(this@deleteApplicationAgency.applicationLiveData.value!!.id, this@deleteApplicationAgency.crewAgencies!![position].id)
            .enqueue(DeleteAgencyCallback(this@deleteApplicationAgency, position))
    }
}

/**
 * Starts the delete of the crew agency at [position]; the outcome arrives through
 * singleCrewAgencyIntEvent.
 */
fun ApplicationViewModel.deleteCrewAgency(position: Int) {
    viewModelScope.launch { deleteApplicationAgency(position) }
}
