package app.ui.application.education

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.response.MessageResponse
import com.norlavo.app.ui.me.application.ApplicationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Delete Education callback: removes the education item from local storage once the server
 * reports a successful deletion
 */
class DeleteEducationCallback(
    private val viewModel: ApplicationViewModel,
    private val position: Int
) : Callback<MessageResponse> {
    /** The education the request deletes, taken when it is sent: a delete answered before this one shifts the rows. */
    private val education = viewModel.educations!![position]

    override fun onResponse(
        call: Call<MessageResponse>,
        response: Response<MessageResponse>
    ) {
        //check resp is success or not
        if (response.isSuccessful) {
            //yes it is success and update local as well
            viewModel.singleEducationIntEvent.value = position
            // Observers get the position before storage is updated. The education taken when the
            // request was sent is deleted, whatever other deletes did to educations meanwhile.
            viewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    education.apply {
                        viewModel.applicationEducationRepo.dao.deleteById(id)
                        // Refresh the cached array from the repository; if it yields null,
                        // educations becomes null.
                        viewModel.educations = viewModel.applicationEducationRepo.all?.toTypedArray()
                    }
                }
            }
        } else {
            //no it is not success something wrong
            Timber.d("resp: %s", response)
            // The body can only be read once, so keep the string for the log and the Gson parse.
            val errorBody = response.errorBody()!!.string()
            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
            viewModel.showMessage("Failure: ${runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()}")
            // -1 marks the deletion as not applied.
            viewModel.singleEducationIntEvent.value = -1
        }
    }

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        //request failed
        Timber.d("coming to education resp: %s , %s", call.request().url, call.request().method)
        viewModel.showMessage("Failure: ${t.message}")
        viewModel.singleEducationIntEvent.value = -1
    }
}
