/*
 * Saves a crew agency edited in a form to the server, then mirrors the result into the local
 * database and the view model's LiveData. The invoke operator copies the selected agency with the
 * new form values, then picks the store call when the agency has no id or the update call when it
 * has one. Each Retrofit callback either inserts the agency locally, reloads the list, clears the
 * selection and posts true, or sets the phone error and posts false. The extension at the end
 * launches the class from the view model's scope and reorders the form arguments.
 */
package app.ui.application.education

import androidx.lifecycle.viewModelScope
import com.norlavo.app.ui.me.application.ApplicationViewModel
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity
import com.sydatix.norlavo.network.response.AgencyErrorResponse
import com.sydatix.norlavo.network.response.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Holds one save request's form values; build a new instance per save, since invoke reads the view
 * model's current selection each time.
 */
class SaveAgencyCoroutine(
    private val viewModel: ApplicationViewModel,
    private val agencyName: String,
    private val agencyPhone: String,
    private val agencyContactPerson: String,
    private val agencyCity: String,
    private val agencyCountry: String
) {

    /**
     * Returns as soon as the request is enqueued; the outcome arrives later in the callbacks.
     * crewAgencyLiveData and applicationLiveData must both be set, or the !! calls throw.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // copy keeps the id and every other field of the selected agency and replaces only
            // these five.
            val updatedCrewAgency = viewModel.crewAgencyLiveData.value!!.copy(
                name = agencyName,
                phone = agencyPhone,
                contact_person = agencyContactPerson,
                city = agencyCity,
                country = agencyCountry
            )

            val norlavoApiService = viewModel.norlavoApi.apiService
            // An agency without an id has not been stored on the server yet
            if (updatedCrewAgency.id.isEmpty()) {
                val applicationId = viewModel.applicationLiveData.value!!.id
                // The server replies with the stored agency, presumably carrying its new id, so
                // that reply rather than the local copy is what gets inserted below.
                norlavoApiService.storeAgency(applicationId, updatedCrewAgency).enqueue(object : Callback<ApplicationCrewAgencyEntity> {
                    override fun onResponse(
                        call: Call<ApplicationCrewAgencyEntity>,
                        response: Response<ApplicationCrewAgencyEntity>
                    ) {
                        if (response.isSuccessful) {
                            val crewAgency = response.body()!!
                            // On Android, Retrofit runs callbacks on the main thread, so the
                            // database insert is moved to IO inside the view model's scope.
                            viewModel.viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    // Insert runs before loadCrewAgencies so the reload sees the
                                    // new row; the selection is cleared and true is posted only
                                    // afterwards.
                                    viewModel.applicationCrewAgencyRepo.applicationCrewAgencyDao.insert(crewAgency)
                                    viewModel.loadCrewAgencies()
                                    viewModel.crewAgencyLiveData.postValue(null)

                                    viewModel.singleCrewAgencyEvent.postValue(true)
                                }
                            }
                        } else {
                            val errorJson = response.errorBody()!!.string()
                            val gson = Gson()
                            Timber.tag("ApiErrorUtil").d("error body: %s", errorJson)
                            val error: AgencyErrorResponse? =
                                runCatching { gson.fromJson<AgencyErrorResponse>(errorJson, AgencyErrorResponse::class.java as Type) }.getOrNull()

                            val oldPhoneError = viewModel.phoneError.value
                            // Only the first phone message is shown. This is null when the server
                            // reports no phone error, or the body is empty or not JSON (a gateway's).
                            val errorPhone = error?.errors?.phone?.firstOrNull()
                            // This uses setValue, so it relies on the callback running on the main
                            // thread. With an old "A" and a first server phone message "B", the
                            // value becomes "B"; with "A" and "A", "A" is set again, which still
                            // notifies observers.
                            viewModel.phoneError.value = if (oldPhoneError != errorPhone) errorPhone else oldPhoneError

                            // false tells observers the save did not succeed, so the form stays
                            // open with the error.
                            viewModel.singleCrewAgencyEvent.postValue(false)
                        }
                    }

                    // Reached for network or conversion errors, where no HTTP response exists, so
                    // only the throwable's message is shown.
                    override fun onFailure(call: Call<ApplicationCrewAgencyEntity>, t: Throwable) {
                        Timber.d("coming to agency resp: %s , %s", call.request().url, call.request().method)
                        viewModel.showMessage("Failure: " + t.message)
                        viewModel.singleCrewAgencyEvent.postValue(false)
                    }

                })
            } else {
                val applicationId = viewModel.applicationLiveData.value!!.id
                // The update call sends the existing id in the path and returns only a message.
                norlavoApiService.updateAgency(applicationId, updatedCrewAgency.id, updatedCrewAgency).enqueue(object : Callback<MessageResponse> {
                    override fun onResponse(
                        call: Call<MessageResponse>,
                        response: Response<MessageResponse>
                    ) {
                        if (response.isSuccessful) {
                            viewModel.viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    // No agency comes back from the update, so the edited local
                                    // copy is what gets stored.
                                    viewModel.applicationCrewAgencyRepo.applicationCrewAgencyDao.insert(updatedCrewAgency)
                                    viewModel.loadCrewAgencies()
                                    viewModel.crewAgencyLiveData.postValue(null)

                                    viewModel.singleCrewAgencyEvent.postValue(true)
                                }
                            }
                        } else {
                            val errorJson = response.errorBody()!!.string()
                            val gson = Gson()
                            Timber.tag("ApiErrorUtil").d("error body: %s", errorJson)
                            val error: AgencyErrorResponse? =
                                runCatching { gson.fromJson<AgencyErrorResponse>(errorJson, AgencyErrorResponse::class.java as Type) }.getOrNull()

                            val oldPhoneError = viewModel.phoneError.value
                            val errorPhone = error?.errors?.phone?.firstOrNull()
                            viewModel.phoneError.value = if (oldPhoneError != errorPhone) errorPhone else oldPhoneError

                            viewModel.singleCrewAgencyEvent.postValue(false)
                            viewModel.singleCrewAgencyEvent.postValue(false)
                        }
                    }

                    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                        Timber.d("coming to vessel resp: %s , %s, Failure: " + t.message,
                            call.request().url, call.request().method)
                        viewModel.showMessage("Failure: " + t.message)
                        viewModel.singleCrewAgencyEvent.postValue(false)
                    }
                })
            }
        }
    }
}

/**
 * Starts saving the selected crew agency with the form values; the outcome arrives through
 * singleCrewAgencyEvent. SaveAgencyCoroutine takes them as name, phone, contact person, city, country.
 */
fun ApplicationViewModel.saveCrewAgency(name: String, city: String, country: String, phone: String, contactPerson: String) {
    // invoke returns once the request is enqueued, so this coroutine finishes before the server
    // replies.
    viewModelScope.launch {
        SaveAgencyCoroutine(this@saveCrewAgency, name, phone, contactPerson, city, country)()
    }
}
