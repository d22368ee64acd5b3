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
            if (viewModel.premiumList.d() != null && viewModel.premiumList.d() == respPremiums) {
                return
            }
            Timber.a("respPremiums: $respPremiums")
            viewModel.premiumList.i(respPremiums)
            // Storing is launched only when the value read back differs from the response.
            if (viewModel.premiumList.d()!! != respPremiums) {
                viewModel.viewModelScope.launch {
                    PremiumsDispatchCoroutine(viewModel, respPremiums).invoke()
                }
            }
            return
        }
        Timber.c.b("resp: %s", response)
        // Expects an ApiError JSON error body; its message is shown to the user.
        val errorBody = response.errorBody()!!.string()
        Timber.tag("ApiErrorUtil").b("error body: %s", errorBody)
        viewModel.showMessage("Failure: ${Gson().fromJson(errorBody, ApiError::class.java).message}")
    }

    /**
     * Transport failures show the throwable's message instead.
     */
    override fun onFailure(call: Call<List<PremiumEntity>>, t: Throwable) {
        Timber.c.b("coming to get certificate resp: %s , %s", call.request().b, call.request().d)
        viewModel.showMessage("Failure: ${t.message}")
    }
}
