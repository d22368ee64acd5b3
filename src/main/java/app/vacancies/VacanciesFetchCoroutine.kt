/*
 * Requests one page of vacancies with the view model's current filters, search and sort state,
 * then updates the vacancy list from the asynchronous Retrofit callback. A successful page either
 * replaces the list or is appended to it. An unsuccessful response or a failed call sets the list
 * to null.
 */
package app.vacancies

import com.sydatix.norlavo.network.response.VacanciesResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

suspend fun VacanciesViewModel.fetchVacancies(pageRef: Ref.IntRef, positionId: Int?, append: Boolean) {
    withContext(Dispatchers.IO) {
        // An explicit positionId takes precedence over the selected position filter, and the page
        // number is read from pageRef only when the request is built.
        norlavoApi.apiService.getVacancies(
            pageRef.element,
            positionId ?: positionFilter.value?.id,
            fleetFilter.value?.id,
            searchQuery.value,
            statusFilter.value?.lowercase(),
            when {
                // Sort field comes from the first non-null flag, checked as joinDateSort, durationSort,
                // then salarySort. Any true flag makes the order "desc", any false makes it "asc", and
                // all null sends neither.
                joinDateSort.value != null -> "join_date"
                durationSort.value != null -> "duration"
                salarySort.value != null -> "salary"
                else -> null
            },
            if (joinDateSort.value == true || durationSort.value == true || salarySort.value == true) "desc"
            else if (joinDateSort.value == false || durationSort.value == false || salarySort.value == false) "asc"
            else null,
        ).enqueue(object : Callback<VacanciesResponse> {
            override fun onResponse(call: Call<VacanciesResponse>, response: Response<VacanciesResponse>) {
                if (response.isSuccessful) {
                    val data = response.body()!!

                    // The whole response is stored so the paging check below can compare the list
                    // size with total and current_page.
                    vacanciesResponse = data

                    if (data.data.isNotEmpty()) {
                        _vacancies.value?.let {
                            // keep the current list, appending the page only while more vacancies remain and it is not the first page
                            if (it.isNotEmpty() && (append || _vacancies.value.contentEquals(data.data))) {
                                // Example: with 20 items shown, total 45 and current_page 2, the
                                // page is appended to give 40. On page 1, or once 45 are held, the
                                // list stays unchanged.
                                if (_vacancies.value!!.size < vacanciesResponse!!.total && vacanciesResponse!!.current_page != 1) {
                                    _vacancies.value = _vacancies.value!! + data.data
                                }
                                return
                            }
                        }
                    }

                    // The list is replaced when the page is empty, nothing is shown yet, or the
                    // page is neither appended nor equal to the current list.
                    _vacancies.value = data.data
                } else {
                    Timber.d("resp: %s", response)
                    _vacancies.value = null
                }
            }

            override fun onFailure(call: Call<VacanciesResponse>, t: Throwable) {
                Timber.d("coming to get vacancies resp: %s , %s", call.request().method, call.request().body)
                _vacancies.value = null
            }
        })
    }
}
