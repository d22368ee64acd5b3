/*
 * Backs the profile screen: loadMe shows the cached norlavo from the local store, then fetches the
 * current one from the API and writes any change to the database before updating norlavoLiveData.
 * getProfileCompleteness scores the loaded norlavo, together with the stored application form,
 * education entries and certificates, from 0 to 100, so it must run after loadMe has delivered a
 * value. logout empties the stored tokens and the local norlavo rows once the server accepts it,
 * then posts a navigation event. Network results arrive through Retrofit callbacks, and database
 * work runs in viewModelScope on the IO dispatcher.
 */
package app.ui.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.BaseViewModel
import app.database.dao.ApplicationEducationRepository
import app.database.dao.ApplicationRepository
import app.database.dao.EnglishAutofillFieldDaoHolder
import app.database.dao.FleetAutofillFieldHolder
import app.database.dao.PositionAutofillFieldRepository
import app.database.dao.PositionCertificatesRepository
import app.database.dao.PremiumRepository
import app.database.dao.NorlavoStore
import app.database.dao.ServiceDaoHolder
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import app.ui.common.TokenStorage
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.CompanyEntity
import com.sydatix.norlavo.database.entity.PremiumEntity
import com.sydatix.norlavo.database.entity.NorlavoEntity
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.User
import com.sydatix.norlavo.network.response.MessageResponse
import com.sydatix.norlavo.network.response.PremiumPaymentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import retrofit2.Callback
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds the signed-in norlavo's profile, computes a completeness percentage from local data, and
 * handles logout and loading of the "me" profile.
 */
class MeViewModel(
    val norlavoApi: NorlavoApiClient,
    private val norlavoRepo: NorlavoStore,
    val positionRepo: PositionAutofillFieldRepository,
    val fleetRepo: FleetAutofillFieldHolder,
    val englishRepo: EnglishAutofillFieldDaoHolder,
    private val norlavoCertificatesRepo: PositionCertificatesRepository,
    private val applicationRepo: ApplicationRepository,
    private val applicationEducationRepo: ApplicationEducationRepository,
    val premiumRepo: PremiumRepository,
    val serviceRepo: ServiceDaoHolder
) : BaseViewModel() {

    /**
     * Taken from the Koin container when the view model is built, not passed in through the
     * constructor; logout writes the emptied access and refresh tokens here.
     */
    val preferences: TokenStorage = KoinJavaComponent.get(TokenStorage::class.java)
    /**
     * Filled by loadMe, first from the local store and then from the API; getProfileCompleteness
     * reads it and returns at once while it is null.
     */
    val norlavoLiveData: MutableLiveData<NorlavoEntity> = MutableLiveData()
    val positionName: SingleEventLiveData<String> = SingleEventLiveData()
    val englishName: SingleEventLiveData<String> = SingleEventLiveData()
    val fleetName: SingleEventLiveData<String> = SingleEventLiveData()
    val profileCompleteness: SingleEventLiveData<Int> = SingleEventLiveData()
    val premiumList = MutableLiveData<List<PremiumEntity>>()
    val companyList = MutableLiveData<List<CompanyEntity>>()
    val logoutSucceeded = SingleEventLiveData<Boolean>()
    val premiumPaymentResult = SingleEventLiveData<PremiumPaymentResponse>()
    val loadingMessage = SingleEventLiveData<String>()

    /**
     * Side results of getProfileCompleteness, each a fraction from 0 to 1. They are written from
     * the IO dispatcher and stay 0 until the first run finishes.
     */
    var certificateRatio = 0.0f
    var applicationRatio = 0.0f

    /**
     * Set once the API has reported no norlavo, so later responses of that kind do not set
     * norlavoLiveData to null again.
     */
    private var norlavoCleared = false

    fun getProfileCompleteness() {
        // Nothing is posted until a norlavo is loaded, so observers of profileCompleteness get no
        // value before loadMe has filled norlavoLiveData.
        if (norlavoLiveData.value == null) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // 1. ФИО, телефон
                val norlavo = norlavoLiveData.value!!
                val first = if (norlavo.first_name.isNotEmpty()) 1f else 0f
                val last = if (norlavo.last_name.isNotEmpty()) 1f else 0f
                val phone = if (norlavo.phone.isNotEmpty()) 1f else 0f
                // Each of the three filled fields adds a third, so with both names set and the
                // phone empty this is 2/3, about 0.667.
                var norlavoRatio = if (first + last + phone > 0) (first + last + phone) / 3 else 0.0f

                // 2. application_form
                var applicationRatio = 0.0f
                val application = applicationRepo.applicationDao.get() // <-- Эта функция
                // возвращает ApplicationEntity?

                if (application != null && application.updated_at != application.created_at) {
                    // все ключевые поля должны быть заполнены:
                    val requiredFields = listOf(
                        application.birth_date, application.readiness, application.citizenship,
                        application.marital_status, application.address, application.salary_min,
                        application.height, application.weight, application.shoes,
                        application.clothes, application.hair_color, application.photo, application.eye_color
                    )
                    // The form counts only after it has been saved again since creation, that is
                    // when updated_at differs from created_at; otherwise the application part
                    // stays 0. Each of the 13 fields that is neither null nor empty counts, so 10
                    // filled fields give about 0.769.
                    val count = requiredFields.count { !it.isNullOrEmpty() }
                    val appRatio = if (count > 0) count / requiredFields.size.toFloat() else 0.0f
                    // 3. application_education
                    val educationList = applicationEducationRepo.getAll()
                    val eduRatio = if (!educationList.isNullOrEmpty()) {
                        1.0f
                    } else 0.0f
                    // Form and education weigh half each: a form score of 0.769 with at least one
                    // education entry gives (0.769 + 1) / 2 ≈ 0.885.
                    applicationRatio = (appRatio + eduRatio) / 2
                }

                // The local variable of the same name shadows the property, so the qualified name
                // is needed to store the result on the view model.
                this@MeViewModel.applicationRatio = applicationRatio
                // 4. certificates
                val requiredCerts = norlavoCertificatesRepo.getCertificates().filter { it.necessarily }
                // The pattern carries no zone, so expiry strings are read in the device's default
                // time zone.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // A required certificate counts only if it was updated after creation, has an
                // expiry, and that expiry is still in the future.
                val validCerts = requiredCerts.filter { certificate ->
                    if (certificate.updated_at != certificate.created_at && !certificate.expires_at.isNullOrEmpty())
                        dateFormat.parse(certificate.expires_at)!!.time > System.currentTimeMillis() else
                        false
                }
                // With no required certificates this part is full (1.0); otherwise it is valid
                // over required, so 2 valid out of 4 required gives 0.5.
                certificateRatio = if (requiredCerts.isNotEmpty()) if (validCerts.isNotEmpty()) validCerts.size / requiredCerts.size.toFloat() else 0.0f else 1.0f
                if (certificateRatio > 1) certificateRatio = 1.0f

                // 6. Итоговое значение (среднее)
                val total = (norlavoRatio + applicationRatio + certificateRatio) / 3 * 100.0f

                // With the examples above, (0.667 + 0.885 + 0.5) / 3 * 100 ≈ 68.4, which toInt
                // truncates to 68.
                profileCompleteness.postValue(total.toInt())
            }
        }
    }

    fun getPremiums() {
        viewModelScope.launch { GetPremiumsCoroutine(this@MeViewModel)() }
    }

    fun getServices() {
        viewModelScope.launch { GetServicesCoroutine(this@MeViewModel)() }
    }

    /**
     * Looks up the position, fleet and English names of the loaded norlavo; they arrive in
     * positionName, fleetName and englishName (NorlavoDetailsCoroutine).
     */
    fun getNorlavoDetails() {
        viewModelScope.launch { NorlavoDetailsCoroutine(this@MeViewModel)() }
    }

    fun logout(navDestinationId: Int) {
        // Every branch of the callback below calls hideLoading, so the indicator shown here is
        // cleared on success, on a server error and on a network failure.
        showLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure
                // on the main thread, so the direct value assignment on logoutSucceeded runs
                // there.
                norlavoApi.apiService.logout().enqueue(object : Callback<MessageResponse?> {
                    override fun onResponse(
                        call: Call<MessageResponse?>,
                        response: retrofit2.Response<MessageResponse?>
                    ) {
                        if (response.isSuccessful) {
                            // The tokens are emptied before the local norlavo is deleted. The
                            // deletion runs in its own coroutine and can finish after navigation
                            // has been posted.
                            preferences.saveAccessToken("")
                            preferences.saveRefreshToken("", 0)
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    norlavoRepo.norlavoDao.deleteAll()
                                    Timber.d("logged out")
                                }
                            }
                            val resp = response.body()!!
                            logoutSucceeded.value = true
                            showMessage(resp.message)
                            navigationEvent.postValue(navDestinationId)
                        } else {
                            // The error body is parsed as ApiError to get its message. If parsing
                            // throws or the message is null, the HTTP status message is shown
                            // instead.
                            val errorBody = response.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                            showMessage("Failure: " + (runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()))
                        }
                        hideLoading()
                    }

                    override fun onFailure(call: Call<MessageResponse?>, t: Throwable) {
                        showMessage("Failure: " + t.message)
                        hideLoading()
                    }
                })
            }
        }
    }

    fun loadMe() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val norlavoFromDb = norlavoRepo.getNorlavo()
                // The cached norlavo is shown first so the screen has data before the network
                // answers, and it is posted only when it is non-null and differs from the current
                // value.
                if (norlavoFromDb != norlavoLiveData.value && norlavoFromDb != null) {
                    Timber.d("db norlavo resp: $norlavoFromDb")
                    norlavoLiveData.postValue(norlavoFromDb)
                }
                norlavoApi.apiService.me().enqueue(object : Callback<User?> {
                    override fun onResponse(call: Call<User?>, response: retrofit2.Response<User?>) {
                        if (response.isSuccessful) {
                            val resp = response.body()!!
                            // copy() gives a separate instance, and copy() also shows
                            // NorlavoEntity is a data class, so the != checks below compare field
                            // values.
                            val respNorlavo = resp.norlavo?.copy()
                            val respApplication = resp.norlavo?.application_form
                            Timber.d("respNorlavo: $respNorlavo")
                            // A successful response without a norlavo empties the local norlavo
                            // and application tables every time, but norlavoLiveData is set to
                            // null only on the first such response.
                            if (respNorlavo == null) {
                                if (!norlavoCleared) {
                                    norlavoLiveData.value = null
                                    norlavoCleared = true
                                }
                                viewModelScope.launch {
                                    withContext(Dispatchers.IO) {
                                        norlavoRepo.norlavoDao.deleteAll()
                                        applicationRepo.applicationDao.clear()
                                    }
                                }
                            } else {
                                if (respNorlavo != norlavoLiveData.value) {
                                    // viewModelScope runs on the main dispatcher, so once the
                                    // database writes have finished the value is set directly on
                                    // the main thread.
                                    viewModelScope.launch {
                                        withContext(Dispatchers.IO) {
                                            norlavoRepo.saveNorlavo(respNorlavo)
                                            // Its observers read the stored form, so it is stored first.
                                            respApplication?.let { applicationRepo.insert(it) }
                                        }
                                        norlavoLiveData.value = respNorlavo
                                    }
                                } else {
                                    Timber.d("norlavo info is up to date")
                                }
                                // This return leaves onResponse. When the norlavo has changed, the
                                // form is inserted both in the block above and here.
                                if (respApplication == null) return
                                Timber.d("respApplication: $respApplication")
                                viewModelScope.launch {
                                    withContext(Dispatchers.IO) {
                                        applicationRepo.insert(respApplication)
                                    }
                                }

                            }
                        } else {
                            Timber.d("resp: %s", response)
                            // Handled the same way as a failed logout, except that there is no
                            // loading indicator to hide.
                            val errorBody = response.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                            showMessage("Failure: " + (runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()))
                        }
                    }

                    override fun onFailure(call: Call<User?>, t: Throwable) {
                        // Logs the requested URL together with the failure text before showing the
                        // message.
                        Timber.d("coming to me  resp: %s , %s", call.request().url, t.message)
                        showMessage("Failure: " + t.message)
                    }
                })
            }
        }
    }

}
