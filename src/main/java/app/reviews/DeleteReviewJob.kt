/*
 * Deletes one review by id on the server and reports the result through the given view model. run
 * only queues the request, so it returns before the server answers. The callback then either
 * reloads the first page and fires the deleted event, or shows a failure message built from the
 * error body.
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

class DeleteReviewJob(private val viewModel: ReviewsViewModel, private val reviewId: String) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.norlavoApi.apiService.deleteReview(reviewId).enqueue(object : Callback<MessageResponse> {
                override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                    Timber.d("coming to store review resp: %s , %s", call.request().url, call.request().method)
                    viewModel.showMessage("Failure: ${t.message}")
                }

                override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                    if (response.isSuccessful) {
                        viewModel.loadReviews()
                        viewModel.deleted.value = true
                    } else {
                        Timber.d("resp: %s", response)
                        val errorBody = response.errorBody()!!.string()
                        Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                        // Takes the message field of the JSON error body. If parsing throws or
                        // yields no message, it falls back to the HTTP status message.
                        val error = runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()
                        viewModel.showMessage("Failure: $error")
                    }
                }
            })
        }
    }
}
