/*
 * Sends a new certificate to the server as a multipart request and applies the reply to the view
 * model. invoke moves to the IO dispatcher and calls submitCertificate, which builds text parts
 * from the constructor values and enqueues the Retrofit call with StoreCertificateCallback. On
 * success the callback stores the returned entity in the local DAO, fetches certificates and sets
 * dismissEvent, then fetches again 500 ms later through RefreshRunnable. An error response is
 * parsed into the view model's per-field error values, and a network failure shows a message;
 * onResponse and onFailure both end with hideLoading.
 */
package app.certificate.edit

import android.os.Handler
import androidx.lifecycle.viewModelScope
import app.ui.extensions.toRequestBody
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.network.response.CertificateErrorResponse
import com.sydatix.norlavo.network.response.CertificateErrors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Store certificate remotely.
 */
class StoreCertificateCoroutine(
    val viewModel: CertificatesViewModel,
    private val categoryName: String,
    private val typeId: Ref.ObjectRef<Int?>,
    private val name: String?,
    private val number: String,
    private val placeOfIssue: String,
    private val expiresAt: String,
    private val filePart: Ref.ObjectRef<MultipartBody.Part?>
) {
    /**
     * Returns once the request is enqueued, not when the server answers; the result arrives later
     * in StoreCertificateCallback.
     */
    suspend fun invoke() = withContext(Dispatchers.IO) {
        submitCertificate()
    }

    private fun submitCertificate() {
        // Id of the autofill field whose name matches the category name, if any
        val categoryPart: RequestBody? = viewModel.categoryFieldList
            .firstOrNull { categoryName == it.name }
            ?.id
            ?.toString()
            ?.toRequestBody()

        // The type part is always sent, and its value is read from the shared Ref when this line
        // runs, so a change made to the Ref before submission is what goes out.
        val typePart: RequestBody = this.typeId.element.toString().toRequestBody()

        // A null name gives a null part, which Retrofit leaves out of the multipart request.
        val namePart: RequestBody? = name?.toRequestBody()

        val numberPart: RequestBody = this.number.toRequestBody()

        val placeOfIssuePart: RequestBody = placeOfIssue.toRequestBody()

        val expiresAtPart: RequestBody = expiresAt.toRequestBody()

        // filePart.element is likewise read at submission time rather than at construction.
        viewModel.norlavoApi.apiService.storeCertificate(
            typePart,
            namePart,
            categoryPart,
            numberPart,
            placeOfIssuePart,
            expiresAtPart,
            filePart.element
        ).enqueue(StoreCertificateCallback(this))
    }

    /**
     * Async Retrofit request callback for storing certificate remotely.
     * @param store Parent class instance.
     */
    class StoreCertificateCallback(private val store: StoreCertificateCoroutine) :
        Callback<NorlavoCertificateEntity> {

        override fun onResponse(
            call: Call<NorlavoCertificateEntity>,
            response: Response<NorlavoCertificateEntity>
        ) {
            val vm = store.viewModel
            if (response.isSuccessful) {
                // A successful response without a body makes this throw.
                val respBody: NorlavoCertificateEntity = response.body()!!
                val handler = Handler()
                // Handler() binds to the looper of the thread running onResponse, so
                // RefreshRunnable runs on that thread about 500 ms later.
                handler.postDelayed(RefreshRunnable(this), 500)

                // fetchCertificates is called only after insert returns, so the fetch can see the
                // row just stored.
                vm.viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        vm.certificatesRepo.dao.insert(respBody)
                        vm.fetchCertificates()
                    }
                }
                // Set right away, without waiting for the launched insert and fetch to finish.
                vm.dismissEvent.value = true
            } else {
                // string() consumes the error body, so it is read once here and the text is reused
                // below.
                val errorBody: String = response.errorBody()!!.string()
                Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                // An empty body or a page that isn't JSON (a gateway's) parses to null.
                val respError: CertificateErrorResponse? =
                    runCatching { Gson().fromJson<CertificateErrorResponse>(errorBody, CertificateErrorResponse::class.java) }.getOrNull()

                val errors: CertificateErrors? = respError?.errors
                Timber.d("certificates errors: $errors")
                // Without field errors the HTTP status text is shown.
                if (errors == null) vm.showMessage(response.message())

                // Each field takes the first message of its list, for example number = ["taken",
                // "too long"] gives numberError "taken". When errors is null, every field is set
                // to null, clearing messages from an earlier attempt.
                vm.typeError.value = errors?.type?.first()
                vm.expiresAtError.value = errors?.expires_at?.first()
                vm.categoryError.value = errors?.category?.first()
                vm.numberError.value = errors?.number?.first()
                vm.placeOfIssueError.value = errors?.place_of_issue?.first()
                vm.nameError.value = errors?.name?.first()
                vm.certificateError.value = errors?.certificate?.first()
            }
            // Reached on both the success and the error branch, so the loading state always ends
            // after a response.
            vm.hideLoading()
        }

        override fun onFailure(call: Call<NorlavoCertificateEntity>, t: Throwable) {
            Timber.d(
                "coming to get upd certificate resp: %s , %s",
                call.request().method, call.request().url
            )

            // t.message may be null, which shows as "Failure: null".
            store.viewModel.showMessage("Failure: ${t.message}")
            store.viewModel.hideLoading()
        }

        /**
         * Refresh certificates list after storing remotely.
         */
        private class RefreshRunnable(private val callback: StoreCertificateCallback) : Runnable {
            /**
             * Unlike the immediate fetch, this one passes updateFilled = false and useFilled =
             * false.
             */
            override fun run() {
                val vm = callback.store.viewModel
                // This is the second fetch after a store; the first runs in the coroutine launched
                // in onResponse.
                vm.fetchCertificates(updateFilled = false, useFilled = false)
            }
        }
    }
}
