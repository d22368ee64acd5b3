/*
 * Shows stored certificates first, then refreshes them from the server. invoke reads the
 * repository on the IO dispatcher, may post those rows to certificates, and enqueues the network
 * call, whose result arrives in CertificatesCallback. When a successful response differs from what
 * is shown, the callback replaces all stored rows with the server's. It then posts the reloaded
 * rows to certificates or pendingCertificates, as useFilledLiveData chooses. Error responses and
 * failures reach the user through showMessage.
 */
package app.certificate.edit

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.response.CertificatesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GetCertificatesJob(
        private val viewModel: CertificatesViewModel,
        private val updateFilled: Boolean,
        private val useFilledLiveData: Boolean
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val repoCertificates: List<NorlavoCertificateEntity> = viewModel.certificatesRepo.getCertificates()

            Timber.d("repoCertificates: $repoCertificates")

            viewModel.apply {
                // Local rows are posted to certificates only when updateFilled is set; otherwise
                // certificates keeps its current value here.
                if (certificates.value as Any? != repoCertificates) {
                    if (updateFilled) certificates.postValue(repoCertificates.toTypedArray())
                }
            }

            // enqueue returns at once, so invoke finishes before any response arrives and the
            // result is handled later in CertificatesCallback.
            viewModel.norlavoApi.apiService.getCertificates()
                    .enqueue(CertificatesCallback(this@GetCertificatesJob))
        }
    }

    class CertificatesCallback(private val job: GetCertificatesJob) : Callback<CertificatesResponse> {
        override fun onResponse(call: Call<CertificatesResponse>, response: Response<CertificatesResponse>) {
            if (response.isSuccessful) {
                response.body()!!.let {
                    // Nothing to do when the server returns the certificates already shown
                    val current = job.viewModel.certificates.value
                    if (current != null && current.contentEquals(it.data)) return@let

                    val respCertificates = it.data.toList()

                    Timber.d("respCertificates: $respCertificates")

                    if (!job.viewModel.certificates.value.contentEquals(respCertificates.toTypedArray())) {
                        // The database work runs in a coroutine on viewModelScope, off the thread
                        // that delivered the callback.
                        job.viewModel.viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                // The table is replaced wholesale, so local rows that the server
                                // no longer returns are dropped.
                                job.viewModel.certificatesRepo.dao.deleteAll()
                                job.viewModel.certificatesRepo.dao.insertAll(respCertificates)

                                // Rows are read back from the repository instead of posting
                                // respCertificates, so observers receive the stored form.
                                if (job.useFilledLiveData) {
                                    job.viewModel.certificates.postValue(job.viewModel.certificatesRepo.getCertificates().toTypedArray())
                                } else {
                                    job.viewModel.pendingCertificates.postValue(job.viewModel.certificatesRepo.getCertificates().toTypedArray())
                                }
                            }
                        }
                    }
                }

            } else {
                Timber.d("resp: %s", response)
                // string() consumes the body, so it is read once and kept for both the log and the
                // parse below.
                val errorBody = response.errorBody()!!.string()
                Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)

                // The error body is parsed as ApiError JSON and its message shown; an empty body or
                // a page that isn't JSON (a gateway's) gives the HTTP status text instead.
                job.viewModel.showMessage(
                        "Failure: ${runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()}"
                )
            }
        }

        /**
         * Called when no usable response came back, for example on a network error; only the
         * throwable's message is shown.
         */
        override fun onFailure(call: Call<CertificatesResponse>, t: Throwable) {
            Timber.d("coming to get certificate resp: %s , %s", call.request().method, call.request().body)
            job.viewModel.showMessage(
                    "Failure: ${t.message}"
            )
        }
    }
}
