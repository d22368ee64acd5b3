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

/**
 * Saves the edited selected vessel. It creates it on the server when it has no id and updates it
 * otherwise, then mirrors the result into the local database.
 */
fun ApplicationViewModel.saveVessel(vesselCode : String, flagNameSelected : String, vesselTypeNameSelected : String,
                                    shipCompanyName : String, shipPositionNameSelected : String,
                                    imoNumber : String, callSign : String, shipMmsiNumber : String, shipDateFrom : String,
                                    shipDateTill : String, shipGt : String, shipNt : String) {

    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // Requires a vessel to be selected. The `!!` throws if none is.
            val application = vesselLiveData.value!!

            // Each display name is mapped back to its id. `first` throws when no entry has that
            // name, so the names must come from these same lists.
            val flagSelected = vesselFlags.first { it.name == flagNameSelected }.id
            val vesselTypeSelected = vesselTypes.first { it.name == vesselTypeNameSelected }.id

            val shipPositionSelected = positions.first { it.name == shipPositionNameSelected }.id

            // The parameters arrive in the form's order: name, flag, type, engine, rank, from, till,
            // ship owner, dwt, hp, year, crew agency; their names do not match what they carry.
            val vessel = application.copy(
                    vessel_name = vesselCode,
                    flag = flagSelected,
                    type = vesselTypeSelected,
                    engine = shipCompanyName,
                    rank = shipPositionSelected,
                    date_from = imoNumber,
                    date_till = callSign,
                    shipowner = shipMmsiNumber,
                    vessel_year = shipGt,
                    crew_agency = shipNt,
                    dwt = shipDateFrom,
                    hp = shipDateTill
            )

            // An empty id means the server has never stored this vessel, so it is created instead
            // of updated.
            if (vessel.id.isEmpty()) {
                val call = norlavoApi.apiService.storeVessel(
                    applicationLiveData.value!!.id,
                    vessel
                )

                // The request runs asynchronously. Retrofit delivers these callbacks on the
                // Android main thread, which is why the error fields below can be set directly
                // with `value`.
                call.enqueue(object : Callback<ApplicationVesselEntity?> {
                    override fun onResponse(
                        call1: Call<ApplicationVesselEntity?>,
                        resp: Response<ApplicationVesselEntity?>
                    ) {
                        if (resp.isSuccessful) {
                            // A successful store is expected to return the stored entity,
                            // including its server-assigned id. That entity, not the local copy,
                            // is what gets inserted.
                            val response = resp.body()!!

                            // Database work is moved back off the main thread.
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    applicationVesselRepo.applicationVesselDao.insert(
                                        response
                                    )
                                    loadVessels()

                                    vesselLiveData.postValue(null)
                                    singleVesselEvent.postValue(true)
                                }
                            }
                        } else {
                            // `string()` reads the error body once, so it is kept for both logging
                            // and parsing.
                            val response = resp.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", response)

                            val jObjError = runCatching { Gson().fromJson(
                                response,
                                ApplicationVesselErrorResponse::class.java
                            ) }.getOrNull()

                            // Both branches leave the field holding the server's `date_till`
                            // message. If the response has none, or its body is empty or not JSON
                            // (a gateway's), the field becomes null, which clears an earlier error.
                            dateTillError.value = if (dateTillError.value != jObjError?.errors?.date_till?.let { AppUtils.firstElement(it) })
                                jObjError?.errors?.date_till?.let { AppUtils.firstElement(it) } else dateTillError.value
                            dateFromError.value = if (dateFromError.value != jObjError?.errors?.date_from?.let { AppUtils.firstElement(it) })
                                jObjError?.errors?.date_from?.let { AppUtils.firstElement(it) } else dateFromError.value

                            Timber.d("resp: %s", resp)
                            // `false` tells observers the save did not go through, so the form
                            // stays open.
                            singleVesselEvent.postValue(false)
                        }
                    }

                    override fun onFailure(
                        call1: Call<ApplicationVesselEntity?>,
                        t: Throwable
                    ) {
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

                call.enqueue(object : Callback<MessageResponse?> {
                    override fun onResponse(
                        call: Call<MessageResponse?>,
                        resp: Response<MessageResponse?>
                    ) {
                        if (resp.isSuccessful) {
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    // The update response carries only a message, so the locally
                                    // edited copy is written instead.
                                    applicationVesselRepo.applicationVesselDao.insert(vessel)

                                    loadVessels()
                                    singleVesselEvent.postValue(true)
                                    vesselLiveData.postValue(null)
                                }
                            }
                        } else {
                            val response = resp.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", response)

                            val jObjError = runCatching { Gson().fromJson(
                                response,
                                ApplicationVesselErrorResponse::class.java
                            ) }.getOrNull()

                            dateTillError.value = if (dateTillError.value != jObjError?.errors?.date_till?.let { AppUtils.firstElement(it) })
                                jObjError?.errors?.date_till?.let { AppUtils.firstElement(it) } else dateTillError.value
                            dateFromError.value = if (dateFromError.value != jObjError?.errors?.date_from?.let { AppUtils.firstElement(it) })
                                jObjError?.errors?.date_from?.let { AppUtils.firstElement(it) } else dateFromError.value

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
                        showMessage("Failure: ${t.message}")
                        singleVesselEvent.postValue(false)
                    }
                })

            }
        }
    }
}
