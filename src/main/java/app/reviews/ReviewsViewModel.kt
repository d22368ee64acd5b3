/*
 * Holds the reviews screen state and loads it page by page from the API. loadReviews queues a
 * fetch whose FetchReviewsCallback either replaces the list for page 1 or appends a later page.
 * The delete and store jobs reuse norlavoApi and showMessage, and they call loadReviews on
 * success. Selection lives on the item wrappers and edit mode in editMode, and both are published
 * by reassigning the array.
 */
package app.reviews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.callback.BaseViewModel
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import com.google.gson.Gson
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.response.ReviewsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Arrays

class ReviewsViewModel(val norlavoApi: NorlavoApiClient) : BaseViewModel() {
    val navigation = SingleEventLiveData<NavDirections>()
    val reviews = MutableLiveData<Array<ReviewsAdapterClass>>()
    val editMode = MutableLiveData<Boolean>(false)
    val deleted = SingleEventLiveData<Boolean>()
    /**
     * The pages shown; scrolling to the bottom asks for the one after.
     */
    var page = 0

    /**
     * Remembers which page it asked for, so the response can be matched against the view model's
     * page when it arrives.
     */
    class FetchReviewsCallback(private val viewModel: ReviewsViewModel, private val page: Int) : Callback<ReviewsResponse> {

        override fun onFailure(call: Call<ReviewsResponse>, t: Throwable) {
            Timber.d("coming to get review resp: %s , %s", call.request().url, call.request().method)
            viewModel.showMessage("Failure: ${t.message}")
        }

        override fun onResponse(call: Call<ReviewsResponse>, response: Response<ReviewsResponse>) {
            if (response.isSuccessful) {
                val body = response.body()!!
                val old = viewModel.reviews.value
                // A later page goes below the shown ones, once, when it brings reviews.
                if (page > 1) {
                    // Only the page right after the last accepted one is taken. With page at 2, a
                    // page-3 response with 10 items is appended and page becomes 3; a repeated
                    // page-3 response then fails 3 == 4 and is dropped.
                    if (page == viewModel.page + 1 && body.data.isNotEmpty()) {
                        viewModel.page = page
                        viewModel.reviews.value = old!! + body.data.map { review -> ReviewsAdapterClass(review) }
                    }
                    return
                }
                // Any page 1 response resets paging, so the next later page accepted must be 2.
                viewModel.page = 1
                // Only publish a new list when the loaded data differs from the current one
                if (old == null || !Arrays.equals(old.map { it.review }.toTypedArray(), body.data)) {
                    val items = body.data.map { review -> ReviewsAdapterClass(review) }
                    viewModel.reviews.value = items.toTypedArray()
                }
            } else {
                Timber.d("resp: %s", response)
                val errorBody = response.errorBody()!!.string()
                Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                val error = runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()
                viewModel.showMessage("Failure: $error")
            }
        }
    }

    /**
     * Passing null flips edit mode, while a Boolean sets it. When no list is loaded, neither edit
     * mode nor selection changes.
     */
    fun clearSelection(editModeState: Boolean?) {
        if (reviews.value != null) {
            setEditMode(editModeState)
            val items = reviews.value!!
            items.forEach { x -> x.selected = false }
            // Reassigns the same mutated array so that observers are notified.
            reviews.value = items
        }
    }

    fun toggleSelection(reviewAdapterClass: ReviewsAdapterClass) {
        val items = reviews.value!!
        // The item must be in the current array by equals; otherwise first throws.
        val item = items.first { it == reviewAdapterClass }
        item.selected = !item.selected
        reviews.value = items
    }

    fun setEditMode(state: Boolean?) {
        editMode.value = state ?: !editMode.value!!
    }

    fun delete(id: String) {
        viewModelScope.launch { DeleteReviewJob(this@ReviewsViewModel, id).run() }
    }

    /**
     * Deletes every selected review.
     */
    fun deleteReviews() {
        viewModelScope.launch { DeleteReviewsJob(this@ReviewsViewModel).run() }
    }

    fun loadReviews(page: Int = 1) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                norlavoApi.apiService.getReviews(page).enqueue(FetchReviewsCallback(this@ReviewsViewModel, page))
            }
        }
    }
}
