package app.ui.me

import com.sydatix.norlavo.database.entity.NorlavoEntity
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.PremiumRequest
import com.sydatix.norlavo.network.response.PremiumPaymentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * norlavoLiveData must be set, or the !! throws. The call returns at once, and the outcome arrives
 * later in premiumPaymentResult.
 */
suspend fun MeViewModel.buyPremium(premiumType: Int)=withContext(Dispatchers.IO){

    var ss: NorlavoEntity
    ss = norlavoLiveData.value!!


        norlavoApi.apiService?.buyPremium(ss!!.id, PremiumRequest(premiumType))!!.enqueue(object :
            Callback<PremiumPaymentResponse> {
            override fun onResponse(
                call: Call<PremiumPaymentResponse>,
                resp: Response<PremiumPaymentResponse>
            ) {
                if (resp.isSuccessful) {
                    resp.body()!!.let { premiumPaymentResult.value = it }
                } else {
                    // The result is null on both HTTP errors and network failures, so observers
                    // handle a single failed state.
                    premiumPaymentResult.value = null
                    Timber.d("resp: %s", resp)
                    // The error body is parsed as ApiError JSON, and only its message is shown; an
                    // empty body or a page that isn't JSON (a gateway's) shows the HTTP status text.
                    showMessage("Failure: " +
                            resp.errorBody()!!.string().let { runCatching { parseJson<ApiError>(it).message }.getOrNull() ?: resp.message() })
                }
            }

            override fun onFailure(call: Call<PremiumPaymentResponse>, t: Throwable) {
                premiumPaymentResult.value = null
                Timber.d("coming to buy premium resp: %s , %s",call.request().body, call.request().url)
                showMessage("Failure: " + t.message)
            }
        })
}
