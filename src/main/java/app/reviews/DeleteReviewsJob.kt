/*
 * Deletes every review currently marked selected by sending one separate request per item, with no
 * ordering between them. The selection is read once when run starts, so later toggles do not
 * change which ids are sent. Each successful delete reloads the first page on its own, so three
 * selected reviews can cause three reloads. Failures produce one message per failed item and do
 * not stop the others.
 */
package app.reviews

import com.google.gson.Gson
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.response.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class DeleteReviewsJob(private val viewModel: ReviewsViewModel) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // The list must already be loaded; when nothing is selected, no request is sent.
            val oldItems = viewModel.reviews.value!!.filter { it.selected }
            oldItems.forEach {
                viewModel.norlavoApi.apiService.deleteReview(it.review.id).enqueue(object : Callback<MessageResponse> {
                    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                        Timber.d("coming to store review resp: %s , %s", call.request().url, call.request().method)
                        viewModel.showMessage("Failure: ${t.message}")
                    }

                    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                        if (response.isSuccessful) {
                            viewModel.loadReviews()
                        } else {
                            Timber.d("resp: %s", response)
                            val errorBody = response.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                            val error = runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()
                            viewModel.showMessage("Failure: $error")
                        }
                    }
                })
            }
        }
    }

}
