/*
 * Sends the server delete for the education at a list position and passes the reply to
 * DeleteEducationCallback, which publishes the outcome on singleEducationIntEvent. deleteEducation
 * launches this in viewModelScope so callers need not suspend.
 */
package app.ui.application.education

import com.norlavo.app.ui.me.application.ApplicationViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delete an application education
 */
suspend fun ApplicationViewModel.deleteApplicationEducation(position: Int) {
    withContext(Dispatchers.IO) {
        // Both ids are read while the request is built, so a null application value or educations
        // array, or an out-of-range position, throws here before anything is sent.
        norlavoApi
            .apiService
            .deleteEducation(
                applicationLiveData.value!!.id,
                this@deleteApplicationEducation.educations!![position].id
            )
            .enqueue(DeleteEducationCallback(this@deleteApplicationEducation, position))
    }
}

/**
 * Starts the delete of the education at [position]; the outcome arrives through
 * singleEducationIntEvent.
 */
fun ApplicationViewModel.deleteEducation(position: Int) {
    viewModelScope.launch { deleteApplicationEducation(position) }
}
