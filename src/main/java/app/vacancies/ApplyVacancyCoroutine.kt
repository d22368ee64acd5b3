/*
 * Applies for a vacancy by sending one request through a Retrofit callback started on the IO
 * dispatcher. On success it marks the matching vacancy pending in the view model's list and
 * selection and emits a "sent" status event. On an error response or a failed call it shows a
 * failure message. ApplyVacancyCoroutine wraps the call as a suspend lambda.
 */
package app.vacancies

import com.google.gson.Gson
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.Vacancy
import com.sydatix.norlavo.network.data.VacancyRequest
import com.sydatix.norlavo.network.data.VacancyRequestStatus
import com.sydatix.norlavo.network.response.MessageResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Suspends only until the request is enqueued; the outcome arrives later in the callback, so a
 * caller cannot await it.
 */
suspend fun VacanciesViewModel.applyVacancy(vacancyId: String) {
    withContext(Dispatchers.IO) {
        // Without a norlavo profile, no request is sent.
        norlavoRepo.norlavo ?: run {
            showMessage("Create norlavo profile first!")
            return@withContext
        }

        norlavoApi.apiService.applyVacancy(VacancyRequest(vacancyId)).enqueue(
            object : Callback<MessageResponse> {
                override fun onResponse(
                    call: Call<MessageResponse>,
                    response: Response<MessageResponse>
                ) {
                    if (response.isSuccessful) {
                        // Requires _vacancies to hold a list; if no entry has this id, nothing in
                        // the state changes.
                        _vacancies.value!!.find { it.id == vacancyId }?.let { vac ->
                            val pendingVacancy =
                                vac.copy(request_status = VacancyRequestStatus("pending"))
                            selectedVacancy.value = pendingVacancy
                            // The selection gets the "pending" copy while the event gets a
                            // separate "sent" copy, both made from the unchanged original.
                            vacancyStatusEvents.value = vac.copy(request_status = VacancyRequestStatus("sent"))
                            // The stored entry is swapped for the pending copy so the list matches
                            // the new selection.
                            replaceVacancy(vac, pendingVacancy)
                        }
                    } else {
                        Timber.d("resp: %s", response)
                        // string() consumes the error body, so it is read once and reused for
                        // logging and parsing. An empty body or a page that isn't JSON (a
                        // gateway's) gives the HTTP status text instead.
                        val errorBodyJsonString: String = response.errorBody()!!.string()
                        val gson = Gson()
                        Timber.tag("ApiErrorUtil")
                            .d("error body: %s", errorBodyJsonString)
                        // A body of {"message":"Full"} shows "Failure: Full"; a parse exception or
                        // a missing message falls back to the status text.
                        val error = runCatching { gson.fromJson(errorBodyJsonString, ApiError::class.java).message }.getOrNull() ?: response.message()
                        showMessage("Failure: $error")
                    }
                }

                // Reached when no HTTP response arrives, such as on a network error.
                override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                    Timber.d("coming to get vacancy resp: %s , %s", call.request().url, call.request().method)
                    showMessage("Failure: ${t.message}")
                }
            })
    }
}

/**
 * Sends the application for a vacancy, as ApplyVacancyAnimatorListener launches it.
 */
class ApplyVacancyCoroutine(
    private val viewModel: VacanciesViewModel,
    private val vacancyId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invocation starts a new application for the same view model and vacancy id.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.applyVacancy(vacancyId)
}
