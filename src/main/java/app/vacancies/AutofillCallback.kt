/*
 * Handles the result of the autofill request on the main thread, where Retrofit on Android
 * delivers its callbacks. On success it starts the database sync in viewModelScope and fills the
 * name lists straight from the response. An error response or a network failure sets
 * autofillSynced to false and shows a message.
 */
package app.vacancies

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.AutofillFields
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class AutofillCallback(val viewModel : VacanciesViewModel) :  Callback<AutofillFields?>{
    override fun onResponse(call: Call<AutofillFields?>, response: Response<AutofillFields?>) {
        if (response.isSuccessful) {
            val autofillFields = response.body()!!
            // launch returns at once, so the names below are set before the tables are written.
            viewModel.viewModelScope.launch {
                viewModel.syncAutofillTablesOnIo(autofillFields)
            }
            viewModel.positionNames.value = autofillFields.positions.map { it.name }.toTypedArray()
            viewModel.fleetNames.value = autofillFields.fleet.map { it.name }.toTypedArray()
        } else {
            viewModel.autofillSynced.value = false
            Timber.d("resp: %s", response)
            val errorBody = response.errorBody()!!.string()
            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
            // A body that is not ApiError JSON (empty, or a gateway's page) gives the HTTP status text.
            viewModel.showMessage("Failure: ${runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()}")
        }

    }

    /**
     * Called when no HTTP response arrives or the response cannot be read.
     */
    override fun onFailure(call: Call<AutofillFields?>, t: Throwable) {
        viewModel.showMessage("Failure: ${t.message}")
        viewModel.autofillSynced.value = false
    }

}
