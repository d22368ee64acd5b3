package app.ui.me

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.PremiumEntity
import com.sydatix.norlavo.network.data.ApiError
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class PremiumsCallback(
    private val viewModel: MeViewModel
) : Callback<List<PremiumEntity>> {

    override fun onResponse(call: Call<List<PremiumEntity>>, response: Response<List<PremiumEntity>>) {
        if (response.isSuccessful) {
            val respPremiums: List<PremiumEntity> = response.body()!!
            // An unchanged non-null list ends here, so nothing is written or stored.
            if (viewModel.premiumList.value != null && viewModel.premiumList.value == respPremiums) {
                return
            }
            Timber.d("respPremiums: $respPremiums")
            val oldPremiums = viewModel.premiumList.value
            viewModel.premiumList.value = respPremiums
            // Storing is launched only when the response differs from the list shown before.
            if (oldPremiums != respPremiums) {
                viewModel.viewModelScope.launch {
                    PremiumsDispatchCoroutine(viewModel, respPremiums).invoke()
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

    /**
     * Transport failures show the throwable's message instead.
     */
    override fun onFailure(call: Call<List<PremiumEntity>>, t: Throwable) {
        Timber.d("coming to get certificate resp: %s , %s", call.request().method, call.request().body)
        viewModel.showMessage("Failure: ${t.message}")
    }
}
