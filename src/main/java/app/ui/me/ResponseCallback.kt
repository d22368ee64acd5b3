package app.ui.me

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.NorlavoEntity
import com.sydatix.norlavo.network.response.ProfileErrorResponse
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ResponseCallback(val submit: SubmitCoroutine) : Callback<NorlavoEntity> {
    override fun onResponse(call: Call<NorlavoEntity>, response: Response<NorlavoEntity>) {
        submit.store.viewModel.apply {
            if (response.isSuccessful) {
                errorMessage.value = null
                // A successful reply is expected to always carry a body.
                val norlavo = response.body()!!
                // Saving runs in viewModelScope, so it is cancelled if the view model is cleared.
                viewModelScope.launch { SaveCoroutine(this@ResponseCallback, norlavo)() }

            } else {
                // The error body can be read only once, so it is kept as a string for logging and
                // parsing. An empty body or a page that isn't JSON (a gateway's) parses to null;
                // the HTTP status text is shown instead.
                val responseBodyString = response.errorBody()!!.string()
                val gson = Gson()
                Timber.tag("ApiErrorUtil").d("error body: %s", responseBodyString)
                val errorResponse = runCatching { gson.fromJson(responseBodyString, ProfileErrorResponse::class.java) }.getOrNull()
                if (errorResponse == null) showMessage(response.message())

                // Always ends up holding the joined phone messages, or null when the body has no
                // phone errors.
                errorMessage.value = if (errorMessage.value != errorResponse?.errors?.phone?.joinMessages()) errorResponse?.errors?.phone?.joinMessages() else errorMessage.value

            }

            // Runs on both branches, before the save finishes.
            hideLoading()
        }
    }

    override fun onFailure(call: Call<NorlavoEntity>, throwable: Throwable) {
        Timber.d("coming to store norlavo  resp: %s , %s", call.request().url, call.request().method)
        submit.store.viewModel.showMessage("Failure: ${throwable.message}")
        submit.store.viewModel.hideLoading()
    }
}
