/*
 * Holds the vacancy list screen's state and actions: filter, sort and search values as LiveData,
 * the paged vacancy array, and one-shot events for fetched vacancies and notification navigation.
 * Paging state lives in vacanciesResponse, which reloadVacancies reads to choose the next page and
 * which resetState or a reloading call clears, so the next load starts again at page 1. Single
 * vacancies come from a Retrofit callback, and its result or error reaches the UI through
 * vacancyFetchedEvents or showMessage.
 */
package app.vacancies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.callback.BaseViewModel
import app.database.dao.CertificateCategoryHolder
import app.database.dao.CertificateDaoHolder
import app.database.dao.CitizenshipDaoHolder
import app.database.dao.EnglishAutofillFieldDaoHolder
import app.database.dao.EyeColorDaoHolder
import app.database.dao.FleetAutofillFieldHolder
import app.database.dao.HairColorRepository
import app.database.dao.InstitutionSpecialityRepository
import app.database.dao.InstitutionRepository
import app.database.dao.PositionAutofillFieldRepository
import app.database.dao.NorlavoStore
import app.database.dao.VesselEngineRepository
import app.database.dao.VesselFlagRepository
import app.database.dao.VesselTypeRepository
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import com.google.gson.Gson
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity
import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity
import com.sydatix.norlavo.database.entity.NorlavoEntity
import com.sydatix.norlavo.network.data.ApiError
import com.sydatix.norlavo.network.data.Vacancy
import com.sydatix.norlavo.network.response.VacanciesResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class VacanciesViewModel(
        val norlavoApi: NorlavoApiClient,
        val norlavoRepo: NorlavoStore,
        val englishRepo: EnglishAutofillFieldDaoHolder,
        val positionRepo: PositionAutofillFieldRepository,
        val fleetRepo: FleetAutofillFieldHolder,
        val certificateRepo: CertificateDaoHolder,
        val certificateCategoryRepo: CertificateCategoryHolder,
        val citizenshipCategoryRepo: CitizenshipDaoHolder,
        val hairColorRepo: HairColorRepository,
        val eyeColorRepo: EyeColorDaoHolder,
        val institutionRepo: InstitutionRepository,
        val institutionSpecialityRepo: InstitutionSpecialityRepository,
        val vesselTypeRepo: VesselTypeRepository,
        val vesselFlagRepo: VesselFlagRepository,
        val vesselEngineRepo: VesselEngineRepository
) : BaseViewModel() {


    /**
     * These four are SingleEventLiveData for one-off outcomes (fetchVacancy sets
     * vacancyFetchedEvents, setNotificationId sets notificationEvents), while the MutableLiveData
     * fields below hold the screen's current state.
     */
    val autofillSynced = SingleEventLiveData<Boolean>()
    val vacancyStatusEvents = SingleEventLiveData<Vacancy>()
    val vacancyFetchedEvents = SingleEventLiveData<Vacancy>()
    val notificationEvents = SingleEventLiveData<NavDirections>()
    val selectedVacancy = MutableLiveData<Vacancy>()
    /**
     * The current vacancy array; replaceVacancy swaps one element by posting a whole new array
     * rather than changing this one in place.
     */
    val _vacancies = MutableLiveData<Array<Vacancy>>()
    val positionNames = MutableLiveData<Array<String>>()
    val fleetNames = MutableLiveData<Array<String>>()
    val positionFilter = MutableLiveData<PositionAutofillFieldEntity>()
    /**
     * The last page response; null means no page has been loaded since a reset, and its
     * next_page_url decides what page comes next.
     */
    var vacanciesResponse: VacanciesResponse? = null

    val fleetFilter = MutableLiveData<FleetAutofillFieldEntity>()
    val statusFilter = MutableLiveData<String>()
    /**
     * Each sort flag is three-state (null, ascending or descending as true or false) and is cycled
     * by toggleState.
     */
    val durationSort = MutableLiveData<Boolean>()
    val joinDateSort = MutableLiveData<Boolean>()
    val salarySort = MutableLiveData<Boolean>()
    val searchQuery = MutableLiveData<String>()
    var transitionVacancyId : String? = null
    /**
     * The last id sent as a notification event, so a repeated call with the same id does not send
     * it again.
     */
    private var notificationId: Long? = null
    var isFirstLoad = false


    /**
     * With reload true the paging state is dropped and page 1 is loaded; with reload false the
     * next page is loaded, or nothing happens when the last response had no next_page_url.
     */
    fun reloadVacancies(reload: Boolean = true, page: Int? = null) {
        if (reload) vacanciesResponse = null

        // For a next_page_url ending in page=12, takeLastWhile stops at '=' and yields "12", so
        // pageNumber is 12.
        val pageNumber = if (vacanciesResponse != null) {
            // no further pages to load
            if (vacanciesResponse!!.next_page_url.isNullOrEmpty()) return
            // the page number is what follows the last '=' or letter of next_page_url
            vacanciesResponse!!.next_page_url!!.takeLastWhile { it != '=' && !it.isLetter() }.toInt()
        } else 1

        Timber.i("getting positions with filter: %s", positionFilter.value?.id)
        viewModelScope.launch {
            // The page number is wrapped in a mutable IntRef holder, and the last argument is true
            // only when paging on rather than reloading.
            fetchVacancies(Ref.IntRef().apply { element = pageNumber }, null, !reload)
        }
    }

    /**
     * Syncs the autofill lists from the server into Room; autofillSynced fires when they are in.
     */
    fun loadAutofillFields() {
        viewModelScope.launch { fetchAutofillFieldsOnIo() }
    }

    /**
     * A new non-null id emits directions carrying it; the same id twice emits nothing; null
     * navigates to the notifications screen every time.
     */
    fun setNotificationId(id: Long?){
        when{
            id != null && notificationId != id -> {
                notificationEvents.value = ActionVacanciesFragmentToNotificationsFragment(id)
                notificationId = id
            }
            id == null -> navigate(R.id.action_vacanciesFragment_to_notificationsFragment)
        }
    }
    /**
     * Always passes null, so this takes the direct navigate branch of setNotificationId.
     */
    fun openNotifications(id: Long? = null) = setNotificationId(null)

    /**
     * Cycles null to true, true to false, and false back to null.
     */
    fun toggleState(state: Boolean?): Boolean? {
        return when (state) {
            null -> true
            true -> false
            else -> null
        }
    }

    /**
     * Clearing vacanciesResponse makes the next reloadVacancies start from page 1.
     */
    fun resetState() {
        // searchQuery is not cleared here.
        positionFilter.value = null
        fleetFilter.value = null
        statusFilter.value = null
        durationSort.value = null
        joinDateSort.value = null
        salarySort.value = null
        vacanciesResponse = null
    }


    /**
     * A null profile sends the user to the empty profile screen instead of the filled one.
     */
    fun navigateToProfile(norlavo: NorlavoEntity?) {
        navigate(
                if (norlavo != null)
                    R.id.action_vacanciesFragment_to_meFragment
                else
                    R.id.action_vacanciesFragment_to_meEmptyFragment
        )
    }


    fun fetchVacancy(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // enqueue returns at once and the request runs asynchronously; on Android,
                // Retrofit delivers these callbacks on the main thread, which is why onResponse
                // can assign .value directly.
                norlavoApi.apiService.getVacancy(id).enqueue(object : retrofit2.Callback<Vacancy> {
                    override fun onFailure(call: retrofit2.Call<Vacancy>, t: Throwable) {
                        Timber.d("coming to get vacancy resp: %s , %s", call.request().url, call.request().method)
                        // Called for network or conversion failures, where there is no HTTP
                        // response to read.
                        showMessage("Failure: ${t.message}")
                    }

                    override fun onResponse(call: retrofit2.Call<Vacancy>, response: retrofit2.Response<Vacancy>) {
                        if (response.isSuccessful) {
                            vacancyFetchedEvents.value = response.body()
                        } else {
                            Timber.d("resp: %s", response)
                            val errorBody = response.errorBody()!!.string()
                            Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                            // The error body is parsed as ApiError JSON and only its message is
                            // shown; an empty body or a page that isn't JSON (a gateway's) gives
                            // the HTTP status text instead.
                            val err = runCatching { Gson().fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()
                            showMessage("Failure: $err")
                        }
                    }
                })
            }
        }
    }

    fun postSearchQuery(text: String?) {
        // An empty string becomes null, so an empty query and a cleared one look the same to
        // observers.
        searchQuery.value = if (text.isNullOrEmpty()) null else text
    }

    /**
     * The old item is found by equals through indexOf and replaced in a copy of the array.
     */
    fun replaceVacancy(old: Vacancy, new: Vacancy) {
        val allVacancies = _vacancies.value!!.toMutableList()
        val index = allVacancies.indexOf(old)
        allVacancies[index] = new
        // postValue lets this be called from any thread, but observers see the new array only
        // after it is dispatched to the main thread.
        _vacancies.postValue(allVacancies.toTypedArray())
    }


}
