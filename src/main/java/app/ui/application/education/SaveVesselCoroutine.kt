/*
 * Saves the vessel being edited in the application form by creating it on the server or updating
 * it there, then mirrors the result in the local database. The form values are copied onto the
 * selected vessel, and the flag, vessel type and rank names are turned into ids by matching them
 * against the view model's lookup lists. A vessel whose id is empty is sent with the store call,
 * and any other vessel with the update call; both calls are enqueued and answer through callbacks.
 * On success the vessel is written through the DAO, the list is reloaded, the selection is cleared
 * and singleVesselEvent gets true. On an HTTP error the date fields get the server's messages, and
 * on any failure the event gets false.
 */
package app.ui.application.education

import androidx.lifecycle.viewModelScope
import com.norlavo.app.ui.me.application.ApplicationViewModel
import app.ui.extensions.AppUtils
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.ApplicationVesselEntity
import com.sydatix.norlavo.network.response.ApplicationVesselErrorResponse
import com.sydatix.norlavo.network.response.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

fun ApplicationViewModel.saveVessel(vesselName : String, flagName : String, vesselTypeName : String,
                                    engine : String, rankName : String,
                                    dateFrom : String, dateTill : String, shipowner : String, dwt : String,
                                    hp : String, year : String, crewAgency : String) {

    // The lookups and the copy run on the IO dispatcher. Because enqueue returns at once, this
    // coroutine ends before any reply arrives.
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // A vessel must be selected before saving, because a null value throws inside the
            // coroutine.
            val selectedVessel = vesselLiveData.value!!

            // first throws if no entry's name equals the string exactly, and with duplicate names
            // the earliest entry's id wins.
            val flagId = vesselFlags.first { it.name == flagName }.id
            val vesselTypeId = vesselTypes.first { it.name == vesselTypeName }.id

            val rankId = positions.first { it.name == rankName }.id

            // The parameters arrive in the form's order: name, flag, type, engine, rank, from, till,
            // ship owner, dwt, hp, year, crew agency.
            val vessel = selectedVessel.copy(
                    vessel_name = vesselName,
                    flag = flagId,
                    type = vesselTypeId,
                    engine = engine,
                    rank = rankId,
                    date_from = dateFrom,
                    date_till = dateTill,
                    shipowner = shipowner,
                    vessel_year = year,
                    crew_agency = crewAgency,
                    dwt = dwt,
                    hp = hp
            )

            // An empty id means the server has not stored this vessel yet. Any other id, such as
            // one loaded from the list, goes to the update call.
            if (vessel.id.isEmpty()) {
                // The parent application must already be loaded, because its id is force-unwrapped
                // here.
                val call = norlavoApi.apiService.storeVessel(
                    applicationLiveData.value!!.id,
                    vessel
                )

                call.enqueue(object : Callback<ApplicationVesselEntity?> {
                    override fun onResponse(
                        call1: Call<ApplicationVesselEntity?>,
                        resp: Response<ApplicationVesselEntity?>
                    ) {
                        if (resp.isSuccessful) {
                            // A successful reply with no body throws here.
                            val response = resp.body()!!

                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    // The server's returned entity is stored, not the local copy,
                                    // so the id the server assigned is the one kept locally.
                                    applicationVesselRepo.applicationVesselDao.insert(
                                        response
                                    )
                                    loadVessels()

                                    vesselLiveData.postValue(null)
                                    singleVesselEvent.postValue(true)
                                }
                            }
                        } else {
                            // The error body is read into a string once, since the stream cannot
                            // be read a second time for parsing.
                            val response = resp.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", response)

                            // runCatching turns unparseable text into null, so the field updates
                            // below still run instead of the callback crashing.
                            val errorResponse = runCatching { Gson().fromJson(
                                response,
                                ApplicationVesselErrorResponse::class.java
                            ) }.getOrNull()

                            // Both branches leave the field holding the server's `date_till`
                            // message. If the response has none, or its body is empty or not JSON
                            // (a gateway's), the field becomes null, which clears an earlier error.
                            dateTillError.value = if (dateTillError.value != errorResponse?.errors?.date_till?.let { AppUtils.firstElement(it) })
                                errorResponse?.errors?.date_till?.let { AppUtils.firstElement(it) } else dateTillError.value
                            dateFromError.value = if (dateFromError.value != errorResponse?.errors?.date_from?.let { AppUtils.firstElement(it) })
                                errorResponse?.errors?.date_from?.let { AppUtils.firstElement(it) } else dateFromError.value

                            Timber.d("resp: %s", resp)
                            // False tells the observer that the save did not complete.
                            // vesselLiveData is left set, so the form keeps its values.
                            singleVesselEvent.postValue(false)
                        }
                    }

                    override fun onFailure(
                        call1: Call<ApplicationVesselEntity?>,
                        t: Throwable
                    ) {
                        // A transport failure has no server reply, so the date error fields keep
                        // whatever they held before.
                        Timber.d("coming to vessel  resp: %s , %s", call1.request().method, call1.request().body)
                        showMessage("Failure: ${t.message}")
                        singleVesselEvent.postValue(false)
                    }
                })


            }

            else {
                val call =
                    norlavoApi.apiService.updateVessel(
                        applicationLiveData.value!!.id,
                        vessel.id, vessel)

                // The update reply carries only a message, not the saved entity.
                call.enqueue(object : Callback<MessageResponse?> {
                    override fun onResponse(
                        call: Call<MessageResponse?>,
                        resp: Response<MessageResponse?>
                    ) {
                        if (resp.isSuccessful) {
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    // Because of that, the locally built copy is what reaches the
                                    // DAO. It still carries the existing id, so the saved row
                                    // matches the one being edited.
                                    applicationVesselRepo.applicationVesselDao.insert(vessel)

                                    loadVessels()
                                    // Here the success event is posted before the selection is
                                    // cleared, the reverse of the order in the store branch.
                                    singleVesselEvent.postValue(true)
                                    vesselLiveData.postValue(null)
                                }
                            }
                        } else {
                            val response = resp.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", response)

                            val errorResponse = runCatching { Gson().fromJson(
                                response,
                                ApplicationVesselErrorResponse::class.java
                            ) }.getOrNull()

                            // The date errors are handled the same way as in the store branch, so
                            // each field ends up holding the server's first message, or null when
                            // there is none.
                            dateTillError.value = if (dateTillError.value != errorResponse?.errors?.date_till?.let { AppUtils.firstElement(it) })
                                errorResponse?.errors?.date_till?.let { AppUtils.firstElement(it) } else dateTillError.value
                            dateFromError.value = if (dateFromError.value != errorResponse?.errors?.date_from?.let { AppUtils.firstElement(it) })
                                errorResponse?.errors?.date_from?.let { AppUtils.firstElement(it) } else dateFromError.value

                            Timber.d("resp: %s", resp)
                            singleVesselEvent.postValue(false)
                        }
                    }

                    override fun onFailure(
                        call: Call<MessageResponse?>,
                        t: Throwable
                    ) {
                        Timber.d(
                            "coming to vessel resp: %s , %s, Failure: ${t.message}",
                            call.request().method,
                            call.request().body
                        )
                        // A transport failure is reported the same way as in the store branch,
                        // with a message built from the throwable and a false event.
                        showMessage("Failure: ${t.message}")
                        singleVesselEvent.postValue(false)
                    }
                })

            }
        }
    }
}
