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
 * Delete agency callback: removes the agency item from local storage once the server
 * reports a successful deletion
 */
class DeleteAgencyCallback(
    private val viewModel: ApplicationViewModel,
    private val position: Int
) : Callback<MessageResponse> {
    /** The agency the request deletes, taken when it is sent: a delete answered before this one shifts the rows. */
    private val agency = viewModel.crewAgencies!![position]

    override fun onResponse(
        call: Call<MessageResponse>,
        response: Response<MessageResponse>
    ) {
        //check resp is success or not
        if (response.isSuccessful) {
            //yes it is success and update local as well
            viewModel.singleCrewAgencyIntEvent.value = position
            // The position is published before the local rows change. The agency taken when the
            // request was sent is deleted, whatever other deletes did to crewAgencies meanwhile.
            viewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    agency.apply {
                        viewModel.applicationCrewAgencyRepo.applicationCrewAgencyDao.deleteById(id)
                        // Reload from the DAO so the cached array matches storage; a null result
                        // leaves crewAgencies null.
                        viewModel.crewAgencies = viewModel.applicationCrewAgencyRepo.applicationCrewAgencyDao.get()?.toTypedArray()
                    }
                }
            }

        } else {
            //no it is not success something wrong
            Timber.d("resp: %s", response)
            // string() consumes the body, so it is read once here and reused for both logging and
            // parsing.
            val errorBody = response.errorBody()!!.string()
            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
            viewModel.showMessage("Failure: ${runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()}")
            // -1 tells observers that no row was removed.
            viewModel.singleCrewAgencyIntEvent.value = -1
        }
    }

    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
        //request failed
        Timber.d("coming to education resp: %s , %s", call.request().url, call.request().method)
        viewModel.showMessage("Failure: ${t.message}")
        viewModel.singleCrewAgencyIntEvent.value = -1
    }
}
