package app.ui.application.education

import com.norlavo.app.ui.me.application.ApplicationViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.response.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class DeleteApplicationVesselCoroutine(
    private val viewModel: ApplicationViewModel,
    private val vesselIndex: Int,
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun delete() {
        withContext(Dispatchers.IO) {
            viewModel.norlavoApi.apiService.run {
                // enqueue only queues the call, so delete() returns before the server answers; the
                // outcome arrives later through singleVesselIntEvent.
                deleteVessel(viewModel.applicationLiveData.value!!.id, viewModel.vessels!![vesselIndex].id).enqueue(
                    DeleteVesselCallback()
                )
            }
        }
    }

    inner class DeleteVesselCallback : Callback<MessageResponse> {
        /** The vessel the request deletes, taken when it is sent: a delete answered before this one shifts the rows. */
        private val vesselId = viewModel.vessels!![vesselIndex].id

        override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
            if (!response.isSuccessful) {
                Timber.d("resp: %s", response)
                val prefix = "Failure: "
                // The error body is read once here, then parsed into ApiError for its message.
                val errorBody = response.errorBody()!!.string()
                val gson = Gson()
                Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                viewModel.showMessage(prefix + (runCatching { gson.fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()))
                // -1 reports failure; a successful delete posts the vessel's index, which is never
                // negative.
                viewModel.singleVesselIntEvent.postValue(-1)
                return
            }
            viewModel.singleVesselIntEvent.postValue(vesselIndex)
            // Remove the vessel locally and reload the cached list
            viewModel.viewModelScope.launch {
                // Database work runs on the IO dispatcher, away from the callback thread.
                withContext(Dispatchers.IO) {
                    // The id was taken when the request was sent, so a reload of vessels by another
                    // delete meanwhile does not change which vessel goes.
                    viewModel.applicationVesselRepo.applicationVesselDao.deleteById(vesselId)
                    viewModel.vessels =
                        viewModel.applicationVesselRepo.applicationVesselDao.get()?.toTypedArray()
                }
            }
        }

        override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
            Timber.d("coming to vessel  resp: %s , %s", call.request().url, call.request().method)
            viewModel.showMessage("Failure: ${t.message}")
            viewModel.singleVesselIntEvent.postValue(-1)
        }

    }

}

/**
 * Starts the delete of the vessel at [index]; the outcome arrives through singleVesselIntEvent.
 */
fun ApplicationViewModel.deleteVessel(index: Int) {
    viewModelScope.launch { DeleteApplicationVesselCoroutine(this@deleteVessel, index).delete() }
}
