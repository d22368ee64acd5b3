package app.ui.me

import com.google.gson.Gson
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.CertificateRequest
import com.sydatix.norlavo.network.response.OrderCertificateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class OrderCertificateCoroutine(
	private val viewModel: MeViewModel,
	private val companyId: String
) {
	/**
	 * Returns as soon as the call is queued; the result arrives later through the callback, which
	 * is what ends the loading state.
	 */
	suspend operator fun invoke() = withContext(Dispatchers.IO) {
			viewModel.norlavoApi.apiService.orderCertificate(
				CertificateRequest(companyId)
			).enqueue(
				object : Callback<OrderCertificateResponse> {
					override fun onResponse(
						call: Call<OrderCertificateResponse>,
						response: Response<OrderCertificateResponse>
					) {
						if (response.isSuccessful()) {
							viewModel.loadingMessage.value = response.body()!!.message
						} else {
							// A non-success response is expected to carry an ApiError JSON body,
							// and its message is shown to the user; an empty body or a page that
							// isn't JSON (a gateway's) gives the HTTP status text instead.
							val errorBody = response.errorBody()!!.string()
							val gson = Gson()
							Timber.tag("ApiErrorUtil").d( "error body: %s", errorBody )
							val error: String =
								runCatching { gson.fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()
							viewModel.showMessage(error)
							Timber.d( "resp: %s", response )
						}

						viewModel.hideLoading()
					}

					override fun onFailure(
						call: Call<OrderCertificateResponse>,
						t: Throwable
					) {
						// No HTTP response arrived, so the pending loading message is also
						// cleared.
						viewModel.hideLoading()
						viewModel.loadingMessage.value = null

						Timber.d("coming to order certificate resp: %s , %s",  call.request().url, call.request().method)
						viewModel.showMessage("Failure: ${t.message}")
					}
				}
			)
	}
}
