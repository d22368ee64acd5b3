package app.ui.application.education

import com.sydatix.norlavo.ui.me.application.ApplicationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete a crew education
 */
suspend fun ApplicationViewModel.deleteApplicationEducation(position: Int) {
    // enqueue returns at once; the ids are taken now, and the outcome is handled by
    // DeleteEducationCallback on completion.
    withContext(Dispatchers.IO) {
        apiProvider
            .apiService
            .deleteEducation(
                selectedApplication.value!!.id,
                this@deleteApplicationEducation.educations!![position].id
            )
            .enqueue(DeleteEducationCallback(this@deleteApplicationEducation, position))
    }
}
