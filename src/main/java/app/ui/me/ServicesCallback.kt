/*
 * Handles the server's reply to the services request that ServicesRepoCoroutine enqueues after
 * posting the stored list. On success it shows the list and, if it changed, stores it through
 * ServicesDispatchCoroutine. On an error status or a network failure, it shows a "Failure:"
 * message instead.
 */
package app.ui.me

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.CompanyEntity
import com.sydatix.norlavo.network.data.ApiError
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ServicesCallback(
    private val viewModel: MeViewModel
): Callback<List<CompanyEntity>> {
    override fun onResponse(
        call: Call<List<CompanyEntity>>,
        response: Response<List<CompanyEntity>>
    ) {
        Timber.d("respServices: $response")
        if (response.isSuccessful) {
            // The !! throws if a successful reply has no body.
            val respServices = response.body()!!
            Timber.d("respServices: $respServices")
            // An equal, non-null current list means nothing to show or store. A null current value
            // never matches, so the first reply is always applied.
            if (viewModel.companyList.value != null && viewModel.companyList.value == respServices)
                return
            val oldServices = viewModel.companyList.value
            // Set directly rather than posted, because Retrofit delivers Android callbacks on the
            // main thread.
            viewModel.companyList.value = respServices
            if (oldServices != respServices) {
                viewModel.viewModelScope.launch {
                    ServicesDispatchCoroutine(viewModel, respServices).invoke()
                }
            }
            return
        }
        Timber.d("resp: %s", response)
        // An ApiError JSON error body's message is shown to the user; an empty body or a page
        // that isn't JSON (a gateway's) shows the HTTP status text instead.
        val errorBody = response.errorBody()!!.string()
        Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
        viewModel.showMessage("Failure: ${runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()}")
    }

    override fun onFailure(call: Call<List<CompanyEntity>>, t: Throwable) {
        Timber.d("coming to get certificate resp: %s , %s", call.request().method, call.request().body)
        // A null t.message appears in the message as the text "null".
        viewModel.showMessage("Failure: ${t.message}")
    }

}
