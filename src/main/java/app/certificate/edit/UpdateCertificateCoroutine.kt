/*
 * Sends an edit of one certificate to the server and routes the outcome back into
 * CertificatesViewModel. invoke looks up the numeric id of the chosen category by its name, wraps
 * each text field as a multipart request body and enqueues the updateCertificate call. It returns
 * as soon as the call is queued, not when it finishes. CertificateUpdateCallback then hides the
 * loading state. On success it stores the returned certificate, refreshes the list and raises
 * dismissEvent; on failure it spreads the server's field errors over the view model's error
 * fields, or falls back to a message.
 */
package app.certificate.edit

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.network.response.CertificateErrorResponse
import app.ui.extensions.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import kotlin.jvm.internal.Ref

class UpdateCertificateCoroutine(
    private val viewModel: CertificatesViewModel,
    private val categoryName: String,
    private val certificateId: String,
    private val certificateNumber: String,
    private val name: String?,
    private val placeOfIssue: String,
    private val expiresAt: String,
    private val type: Int,
    private val fileBody: Ref.ObjectRef<MultipartBody.Part>,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // A category name with no match gives a null id, so the category part is left out of
            // the request, just as a null name drops the name part.
            val categoryFieldId = viewModel.categoryFieldList.find {
                it.name == categoryName
            }?.id

            // The file part is read from its holder at this moment, so later changes to the holder
            // don't reach this request.
            val call = viewModel.norlavoApi.apiService.updateCertificate(
                certificateId,
                AppUtils.toRequestBody(type.toString()),
                name?.let { AppUtils.toRequestBody(it) },
                categoryFieldId?.toString()?.let { AppUtils.toRequestBody(it) },
                AppUtils.toRequestBody(certificateNumber),
                AppUtils.toRequestBody(placeOfIssue),
                AppUtils.toRequestBody(expiresAt),
                fileBody.element
            )

            // enqueue performs the request on OkHttp's own threads and returns at once, so the IO
            // context covers only building the call.
            call.enqueue(CertificateUpdateCallback(this@UpdateCertificateCoroutine))
        }
    }

    class CertificateUpdateCallback(private val owner: UpdateCertificateCoroutine) :
        Callback<NorlavoCertificateEntity> {
        override fun onResponse(
            call: Call<NorlavoCertificateEntity>,
            response: Response<NorlavoCertificateEntity>
        ) {
            // Loading is hidden on every response, successful or not, before anything else
            // happens.
            owner.viewModel.hideLoading()
            if (response.isSuccessful) {
                val certificate = response.body()!!
                // Saving and refetching run in the view model's scope on IO, while dismissEvent
                // below is set without waiting for them to finish.
                owner.viewModel.viewModelScope.launch {
                    owner.viewModel.apply {
                        withContext(Dispatchers.IO) {
                            certificatesRepo.dao.insert(certificate)
                            fetchCertificates()
                        }
                    }
                }
                owner.viewModel.dismissEvent.value = true
            } else {
                val errorBody =
                    response.errorBody()!!.string()
                val gson = Gson()
                // The raw error body is logged before any parsing, so it is visible even when it
                // isn't valid JSON.
                Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                // An empty body or a page that isn't JSON (a gateway's) parses to null.
                val responseBody: CertificateErrorResponse? =
                    runCatching { gson.fromJson(errorBody, CertificateErrorResponse::class.java) }.getOrNull()
                val errors = responseBody?.errors
                Timber.d("certificates errors: $errors")
                // Every field gets the first error the server sent for it, or none; without field
                // errors the HTTP status text is shown.
                errors?.let {
                    owner.viewModel.typeError.setValue(it.type?.let { values -> AppUtils.firstElement(values) })
                    owner.viewModel.expiresAtError.setValue(it.expires_at?.let { values -> AppUtils.firstElement(values) })
                    owner.viewModel.categoryError.setValue(it.category?.let { values -> AppUtils.firstElement(values) })
                    owner.viewModel.numberError.setValue(it.number?.let { values -> AppUtils.firstElement(values) })
                    owner.viewModel.placeOfIssueError.setValue(it.place_of_issue?.let { values -> AppUtils.firstElement(values) })
                    owner.viewModel.nameError.setValue(it.name?.let { values -> AppUtils.firstElement(values) })
                    owner.viewModel.certificateError.setValue(it.certificate?.let { values -> AppUtils.firstElement(values) })
                } ?: owner.viewModel.showMessage(response.message())
            }
        }

        /**
         * Network and conversion failures end up here; the shown message carries the throwable's
         * text, which reads "null" when it has none.
         */
        override fun onFailure(call: Call<NorlavoCertificateEntity>, t: Throwable) {
            Timber.d(
                "coming to get upd certificate resp: %s , %s",
                call.request().method,
                call.request().body
            )
            owner.viewModel.showMessage("Failure: " + t.message)
            owner.viewModel.hideLoading()
        }
    }
}
