/*
 * Uploads an image as a new review and refreshes the list when the server accepts it. run builds a
 * multipart part named src from the file behind imageUri, queues the upload and returns before the
 * server replies. The callback either shows a success message and reloads the first page, or shows
 * a failure message taken from the error body.
 */
package app.reviews

import android.net.Uri
import androidx.core.net.toFile
import com.google.gson.Gson
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.Review
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class StoreReviewJob(private val viewModel: ReviewsViewModel, private val imageUri: Uri) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            // toFile accepts only file-scheme Uris and throws IllegalArgumentException for others,
            // such as content Uris.
            val file = imageUri.toFile()
            val reqFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The file is not read here; its bytes are streamed when the request body is written,
            // and the part keeps the file's own name.
            val image: MultipartBody.Part = MultipartBody.Part.createFormData("src", file.name, reqFile)

            viewModel.norlavoApi.apiService.storeReview(image).enqueue(object : Callback<Review> {
                override fun onFailure(call: Call<Review>, t: Throwable) {
                    Timber.d("coming to store review resp: %s , %s", call.request().url, call.request().method)
                    viewModel.showMessage("Failure: ${t.message}")
                }

                override fun onResponse(call: Call<Review>, response: Response<Review>) {
                    if (response.isSuccessful) {
                        viewModel.showMessage("Upload successfully!")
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
