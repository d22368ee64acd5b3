/*
 * Backs the certificate list and the add/edit certificate sheet. It exposes LiveData for stored
 * and pending certificates, autofill type and category names, an example value, per-field error
 * messages and navigation. Loading, autofill filling, storing and updating are handed to job
 * objects built with this view model and invoked in viewModelScope, which is cancelled when the
 * view model is cleared. Deleting calls the API directly and then refetches. The autofill entity
 * lists feed storeCertificate and fillExample, so those lookups find matches only once the lists
 * hold entries.
 */
package app.certificate.edit

import android.net.Uri
import android.os.Handler
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.callback.BaseViewModel
import app.database.dao.CertificateCategoryHolder
import app.database.dao.CertificateDaoHolder
import app.database.dao.PositionCertificatesRepository
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity
import com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.response.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import kotlin.jvm.internal.Ref

class CertificatesViewModel(
        val norlavoApi: NorlavoApiClient,
        val certificatesRepo: PositionCertificatesRepository,
        val certificateAutofillFieldRepo: CertificateDaoHolder,
        val certificateCategoryAutofillFieldRepo: CertificateCategoryHolder
) : BaseViewModel() {
    val certificates = MutableLiveData<Array<NorlavoCertificateEntity>>()
    val pendingCertificates = MutableLiveData<Array<NorlavoCertificateEntity>>()
    val autofillCertificateFields = MutableLiveData<Array<String>>()
    val autofillCategoryFields = MutableLiveData<Array<String>>()

    val exampleValue = SingleEventLiveData<String?>()
    val dismissEvent = SingleEventLiveData<Boolean>()
    val deletedId = SingleEventLiveData<String>()
    /**
     * These are declared var, but prepare resets their values to null and does not replace them,
     * so observers stay attached to the same instances.
     */
    var categoryError = SingleEventLiveData<String?>()
    var numberError = SingleEventLiveData<String?>()
    var placeOfIssueError = SingleEventLiveData<String?>()
    var expiresAtError = SingleEventLiveData<String?>()
    var certificateError = SingleEventLiveData<String?>()
    var typeError = SingleEventLiveData<String?>()
    var nameError = SingleEventLiveData<String?>()
    val navigation = SingleEventLiveData<NavDirections>()
    val autofillLoaded = SingleEventLiveData<Boolean>()

    // The row whose swipe menu is open (second = its ViewHolder); read and
    // cleared by app.filter.dropdown.OwnerTouchListener / ClearFunction / ResetObserver.
    @JvmField
    var activeItem: Pair<Any?, androidx.recyclerview.widget.RecyclerView.ViewHolder?>? = null

    /**
     * Both lists start empty; while autofillFieldList is empty, storeCertificate gets a null
     * typeId and fillExample sets a null example.
     */
    var categoryFieldList = listOf<CertificateCategoryAutofillFieldEntity>()
    var autofillFieldList = listOf<CertificateAutofillFieldEntity>()
    /**
     * Note the argument order: GetCertificatesJob receives useFilled before updateFilled, the
     * reverse of this signature: useFilled = false (the refetch after a delete) keeps the cached
     * list, which still holds the deleted certificate, off the screen.
     */
    fun fetchCertificates(updateFilled: Boolean = true, useFilled: Boolean = true) {
        viewModelScope.launch {
            // The launched coroutine only invokes the job; the caller returns without waiting for
            // it.
            GetCertificatesJob(this@CertificatesViewModel, useFilled, updateFilled)()
        }
    }

    fun deleteCertificate(id: String) {
        viewModelScope.launch {
            // withContext(Dispatchers.IO) only covers creating and enqueuing the call. Retrofit
            // runs the request on its own executor and, on Android, delivers onResponse and
            // onFailure on the main thread, which is where LiveData.value may be set.
            withContext(Dispatchers.IO) {
                val api = norlavoApi.apiService
                api.deleteCertificate(id).enqueue(object : Callback<MessageResponse> {
                    override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                        if (response.isSuccessful) {
                            val resp = response.body()!!
                            showMessage(resp.message)
                            // On success, deletedId tells the list which certificate to take out.
                            deletedId.value = id

                            // Handler() binds to the looper of the calling thread, here the main
                            // thread of the callback; the refetch runs 500 ms later and goes
                            // through fetchCertificates, so it launches in viewModelScope.
                            Handler().postDelayed({
                                fetchCertificates(useFilled = false)
                            }, 500)
                        } else {
                            Timber.d("resp: %s", response)
                            // An OkHttp response body can be read only once, so its text is kept
                            // and used for both the log and the JSON parse.
                            val errorBody = response.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                            // The error body is expected to be ApiError JSON; an empty body or a
                            // page that isn't JSON (a gateway's) gives the HTTP status text.
                            showMessage("Failure: " + (runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()))
                        }
                    }

                    override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                        // onFailure covers transport problems such as a lost connection or a
                        // cancelled call; HTTP error codes arrive in onResponse instead.
                        Timber.d("coming to get upd certificate resp: %s , %s", call.request().url, call.request().method)
                        showMessage("Failure: " + t.message)
                    }
                })
            }
        }
    }

    /**
     * Returns the size of the loaded type-name array, or null before autofillCertificateFields has
     * a value. Example: three names give lastIndex 2 and so 3, and an empty array gives 0.
     */
    fun getNextCertificateIndex(): Int? {
        return if (autofillCertificateFields.value != null) {
            autofillCertificateFields.value!!.lastIndex + 1
        } else {
            null
        }
    }

    /**
     * Clears what an earlier certificate sheet left in this (shared) view model: the example and
     * the field errors.
     */
    fun prepare() {
        exampleValue.value = null
        categoryError.value = null
        numberError.value = null
        placeOfIssueError.value = null
        expiresAtError.value = null
        certificateError.value = null
        typeError.value = null
        nameError.value = null
    }

    fun fillCertificatesAutofillFields() {
        viewModelScope.launch { FillCertificatesAutofillJob(this@CertificatesViewModel)() }
    }

    fun fillCategoryAutofillFields() {
        viewModelScope.launch { FillCategoryAutofillJob(this@CertificatesViewModel)() }
    }

    /**
     * Saves changes to a stored certificate.
     */
    fun updateCertificate(id: String, type: Int, name: String, category: String, number: String, imageUri: Uri?, place_of_issue: String, expires_at: String) {
        showLoading()
        // With no new image Uri the box holds null. certificatePart runs here on the calling
        // thread, after showLoading and before the coroutine starts, so a Uri it rejects throws
        // from this call.
        val part = Ref.ObjectRef<MultipartBody.Part>()
        part.element = imageUri?.let { certificatePart(it) }
        viewModelScope.launch {
            UpdateCertificateCoroutine(this@CertificatesViewModel, categoryName = category, certificateId = id, certificateNumber = number, name = name, placeOfIssue = place_of_issue, expiresAt = expires_at, type = type, fileBody = part)()
        }
    }

    /**
     * Stores a new certificate; type is the picked type name.
     */
    fun storeCertificate(type: String, name: String, category: String, number: String, imageUri: Uri?, place_of_issue: String, expires_at: String) {
        showLoading()
        val typeId = Ref.ObjectRef<Int?>()
        // The first entry whose name equals type exactly supplies the id; no match leaves typeId
        // null, including before autofillFieldList is filled.
        typeId.element = autofillFieldList.firstOrNull { it.name == type }?.id
        val part = Ref.ObjectRef<MultipartBody.Part?>()
        part.element = imageUri?.let { certificatePart(it) }
        viewModelScope.launch {
            StoreCertificateCoroutine(this@CertificatesViewModel, categoryName = category, typeId = typeId, name = name, number = number, placeOfIssue = place_of_issue, expiresAt = expires_at, filePart = part).invoke()
        }
    }

    /**
     * The cropped image file (a file: Uri) as the "src" part.
     */
    private fun certificatePart(uri: Uri): MultipartBody.Part {
        // toFile accepts only file: Uris and throws IllegalArgumentException otherwise. Example: a
        // cropped file named crop.jpg becomes a form part named src with filename crop.jpg.
        val file = uri.toFile()
        return MultipartBody.Part.createFormData("src", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
    }

    fun fillExample(name: String) {
        // The first autofill entry with this exact name supplies its example; an unknown name or
        // an empty list sets null, which clears the previous example.
        exampleValue.value = autofillFieldList.find { it.name == name }?.example

    }
}
