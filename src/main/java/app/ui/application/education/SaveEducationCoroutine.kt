/*
 * Saves the view model's current education entry for the current application. It copies the entry
 * with the institution and speciality ids looked up by name and the given city, then creates it on
 * the server when it has no id or updates it otherwise. On success the entry is written to the
 * local dao, the education list is reloaded, the current entry is cleared and singleEducationEvent
 * gets true. On an error response or a network failure a message is shown and the event gets
 * false. The extension at the end starts all of this in viewModelScope.
 */
package app.ui.application.education

import com.norlavo.app.ui.me.application.ApplicationViewModel
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.ApplicationEducationEntity
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.response.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import androidx.lifecycle.viewModelScope

object SaveEducationCoroutine {
    suspend fun saveEducation(viewModel: ApplicationViewModel, institutionName: String, facultyName: String, city: String) {
        // enqueue returns at once, so this function finishes before the request does; the outcome
        // reaches callers only through singleEducationEvent and showMessage.
        withContext(Dispatchers.IO) {
            // Needs educationLiveData and application set, or !! throws. Each first() throws
            // NoSuchElementException when no name matches, and the faculty is looked up only in
            // the first speciality whose institution has that name.
            val education =  viewModel.educationLiveData.value!!.copy(
                institution = viewModel.institutions.first { it.name == institutionName }.id,
                speciality = viewModel.institutionsWithSpecialities.first { it.institution.name == institutionName }.institutionFaculty.first { it.name == facultyName }.id,
                city = city
            )

            // Read before the request starts, so both callbacks use the application id as it was
            // when saving began.
            val applicationId = viewModel.applicationLiveData.value!!.id
            val api = viewModel.norlavoApi.apiService
            // An education without an id has not been stored on the server yet
            if (education.id == "") {
                // The create path stores the entity from the response body rather than the local
                // copy, so the local row gets the id the server assigned.
                api.storeEducation(applicationId, education).enqueue(object : Callback<ApplicationEducationEntity> {
                    override fun onResponse(
                        call: Call<ApplicationEducationEntity>,
                        resp: Response<ApplicationEducationEntity>
                    ) {
                        if (resp.isSuccessful) {
                            val education = resp.body()!!
                            // The dao insert and the reload run on Dispatchers.IO in a new
                            // coroutine in viewModelScope. The LiveData writes in there use
                            // postValue because setValue may only be called on the main thread.
                            viewModel.viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    viewModel.applicationEducationRepo.dao.insert(education)
                                    viewModel.loadEducations()
                                    viewModel.educationLiveData.postValue(null)
                                    viewModel.singleEducationEvent.postValue(true)
                                }
                            }
                        } else {
                            Timber.d("resp: %s", resp)
                            // The error body is parsed as ApiError and its message is used. If the
                            // body is absent (!! throws), cannot be read, or parses to nothing,
                            // runCatching yields null and the HTTP status message is shown
                            // instead.
                            viewModel.showMessage("Failure: " + (runCatching { ApiErrorUtil.parseErrorBody(resp.errorBody()!!.string()).message }.getOrNull() ?: resp.message()))
                            // setValue may only be called on the main thread, so this assignment
                            // needs the callback to be delivered there.
                            viewModel.singleEducationEvent.value = false
                        }
                    }

                    override fun onFailure(call: Call<ApplicationEducationEntity>, t: Throwable) {
                        Timber.d("coming to education resp: %s , %s", call.request().method, call.request().body)
                        // The network or conversion failure's own message is shown, with the same
                        // "Failure: " prefix as an error response.
                        viewModel.showMessage("Failure: " + t.message)
                        viewModel.singleEducationEvent.value = false
                    }
                })
            }
            else
                api.updateEducation(applicationId, education.id, education).enqueue(object : Callback<MessageResponse> {
                override fun onResponse(
                    call: Call<MessageResponse>,
                    resp: Response<MessageResponse>
                ) {
                    if (resp.isSuccessful) {
                        viewModel.viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                // Unlike the create path, the update path stores the local copy,
                                // because the response carries only a message and the copy already
                                // has its id.
                                viewModel.applicationEducationRepo.dao.insert(education)
                                viewModel.loadEducations()
                                viewModel.educationLiveData.postValue(null)
                                viewModel.singleEducationEvent.postValue(true)
                            }
                        }
                    } else {
                        Timber.d("resp: %s", resp)
                        // Same fallback as the create path: the parsed ApiError message first,
                        // then the HTTP status message.
                        viewModel.showMessage("Failure: " + (runCatching { ApiErrorUtil.parseErrorBody(resp.errorBody()!!.string()).message }.getOrNull() ?: resp.message()))
                        viewModel.singleEducationEvent.value = false
                    }
                }

                override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                    Timber.d("coming to education resp: %s , %s, Failure: " + t.message, call.request().method, call.request().body)
                    viewModel.showMessage("Failure: " + t.message)
                    viewModel.singleEducationEvent.value = false
                }
            })
        }
    }

    private object ApiErrorUtil {
        /**
         * Expects the error body to be JSON in the ApiError shape; anything else throws or gives
         * null, which the callers catch.
         */
        fun parseErrorBody(errorBody: String): ApiError {
            // A new Gson is built on each call; the only callers are the error branches.
            val gson = Gson()
            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
            return gson.fromJson(errorBody, ApiError::class.java)
        }
    }
}

/**
 * Starts saving the selected education with the picked institution, speciality and city; the
 * outcome arrives through singleEducationEvent.
 */
fun ApplicationViewModel.saveEducation(institutionName: String, facultyName: String, city: String) {
    // This coroutine ends as soon as the request is enqueued. The follow-up work is started later
    // by the callbacks, in coroutines of their own in the same scope.
    viewModelScope.launch {
        SaveEducationCoroutine.saveEducation(this@saveEducation, institutionName, facultyName, city)
    }
}
