/*
 * Holds the state of a multi-page application form: it reads lookup lists (citizenship, hair and
 * eye colours, institutions with faculties, vessel flags, types and engines, positions) from the
 * local database and publishes their names, then shows the stored application and refreshes it
 * from the server. Citizenship, hair colour and eye colour are kept as ids in storage and on the
 * server but as names in applicationLiveData, so loadApplication must have filled the lookup lists
 * before ids can be turned into names or names back into ids. Vessels, educations and crew
 * agencies are read into arrays whose indexes match the published name arrays, and the select
 * methods pick entries by that index. updateApplication uploads the form as multipart parts; on
 * success it stores the returned form and its lists, and on failure it publishes the first server
 * message for each checked field.
 */
package com.norlavo.app.ui.me.application

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity
import com.sydatix.norlavo.database.entity.ApplicationEducationEntity
import com.sydatix.norlavo.database.entity.ApplicationEntity
import com.sydatix.norlavo.database.entity.ApplicationVesselEntity
import com.sydatix.norlavo.database.entity.CitizenshipAutofillFieldEntity
import com.sydatix.norlavo.database.entity.EyeColorAutofillFieldEntity
import com.sydatix.norlavo.database.entity.HairColorAutofillFieldEntity
import com.sydatix.norlavo.database.entity.InstitutionAutofillFieldEntity
import com.sydatix.norlavo.database.entity.InstitutionWithSpecialities
import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity
import com.sydatix.norlavo.database.entity.VesselEngineAutofillFieldEntity
import com.sydatix.norlavo.database.entity.VesselFlagAutofillFieldEntity
import com.sydatix.norlavo.database.entity.VesselTypeAutofillFieldEntity
import com.sydatix.norlavo.network.response.ApplicationErrorResponse
import com.sydatix.norlavo.network.response.ApplicationUpdateResponse
import com.sydatix.norlavo.network.data.ApiError
import app.callback.BaseViewModel
import app.database.dao.CitizenshipDaoHolder
import app.database.dao.EyeColorDaoHolder
import app.database.dao.HairColorRepository
import app.database.dao.InstitutionRepository
import app.database.dao.ApplicationCrewAgencyRepository
import app.database.dao.ApplicationEducationRepository
import app.database.dao.ApplicationRepository
import app.database.dao.ApplicationVesselRepository
import app.database.dao.PositionAutofillFieldRepository
import app.database.dao.VesselEngineRepository
import app.database.dao.VesselFlagRepository
import app.database.dao.VesselTypeRepository
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import app.ui.extensions.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import java.io.File

/**
 * All state lives in instance fields filled by the load methods. Methods that set LiveData through
 * value must run on the main thread, while the database work runs on Dispatchers.IO and publishes
 * through postValue.
 */
class ApplicationViewModel constructor(val norlavoApi: NorlavoApiClient, val applicationRepo: ApplicationRepository, val applicationVesselRepo: ApplicationVesselRepository, val applicationEducationRepo: ApplicationEducationRepository, val applicationCrewAgencyRepo: ApplicationCrewAgencyRepository, val citizenshipCategoryRepo: CitizenshipDaoHolder, val eyeColorRepo: EyeColorDaoHolder, val hairColorRepo: HairColorRepository, val institutionRepo: InstitutionRepository, val vesselTypeRepo: VesselTypeRepository, val vesselFlagRepo: VesselFlagRepository, val positionRepo: PositionAutofillFieldRepository, val vesselEngineRepo: VesselEngineRepository, val context: Context) : BaseViewModel() {
    /**
     * Rows last read by loadVessels, in the same order as vesselNames, so selectVessel can index
     * it with a list position; it becomes null when the DAO returns null.
     */
    var vessels: Array<ApplicationVesselEntity>? = emptyArray()

    /**
     * Filled by loadEducations in the same order as educationNames; selectEducation indexes it by
     * position.
     */
    var educations: Array<ApplicationEducationEntity>? = emptyArray()

    /**
     * Filled by loadCrewAgencies in the same order as crewAgencyNames; selectCrewAgency indexes it
     * by position.
     */
    var crewAgencies: Array<ApplicationCrewAgencyEntity>? = emptyArray()

    /**
     * Maps between citizenship ids and names in both directions. It stays empty until the IO block
     * in loadApplication runs, and while it is empty every mapping gives a null name or a null
     * request part.
     */
    private var citizenships: List<CitizenshipAutofillFieldEntity> = emptyList()

    private var eyeColors: List<EyeColorAutofillFieldEntity> = emptyList()

    private var hairColors: List<HairColorAutofillFieldEntity> = emptyList()

    /**
     * Lookup list for getInstitutionName; it is empty until loadApplication fills it.
     */
    var institutions: List<InstitutionAutofillFieldEntity> = emptyList()

    /**
     * Each institution with its faculties; it feeds selectInstitutionFaculties and getFacultyName.
     */
    var institutionsWithSpecialities: List<InstitutionWithSpecialities> = emptyList()



    /**
     * Lookup list for getVesselTypeName.
     */
    var vesselTypes: List<VesselTypeAutofillFieldEntity> = emptyList()

    /**
     * Lookup list for getPositionName.
     */
    var positions: List<PositionAutofillFieldEntity> = emptyList()
    var vesselFlags: List<VesselFlagAutofillFieldEntity> = emptyList()
    var vesselEngines: List<VesselEngineAutofillFieldEntity> = emptyList()

    /**
     * The vessel being edited: null when none is selected, a blank entity when a new one is being
     * added (selectVessel with -1).
     */
    val vesselLiveData: MutableLiveData<ApplicationVesselEntity> = MutableLiveData<ApplicationVesselEntity>()
    val educationLiveData: MutableLiveData<ApplicationEducationEntity> = MutableLiveData<ApplicationEducationEntity>()
    val crewAgencyLiveData: MutableLiveData<ApplicationCrewAgencyEntity> = MutableLiveData<ApplicationCrewAgencyEntity>()
    /**
     * Display names in the same order as vessels; loadVessels posts a new array only when the
     * content changes.
     */
    val vesselNames: MutableLiveData<Array<String>> = MutableLiveData<Array<String>>()
    val educationNames: MutableLiveData<Array<String>> = MutableLiveData<Array<String>>()
    val crewAgencyNames: MutableLiveData<Array<String>> = MutableLiveData<Array<String>>()
    val singleCrewAgencyEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val singleCrewAgencyIntEvent: SingleEventLiveData<Int> = SingleEventLiveData<Int>()
    val singleVesselEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val singleVesselIntEvent: SingleEventLiveData<Int> = SingleEventLiveData<Int>()
    val singleEducationEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val singleEducationIntEvent: SingleEventLiveData<Int> = SingleEventLiveData<Int>()
    val singleNextPageEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    /**
     * The displayed form, whose citizenship, hair_color and eye_color hold names rather than the
     * ids that are stored. updateApplication turns them back into ids by matching names.
     */
    val applicationLiveData: MutableLiveData<ApplicationEntity> = MutableLiveData<ApplicationEntity>()
    val applicationOptionsLiveData: MutableLiveData<Array<Any>> = MutableLiveData<Array<Any>>()
    /**
     * Starts false; setLoading and clearSelections write it through value.
     */
    val isUpdating: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val singleLoadingEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val singleSuccessEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val singleErrorEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val singleDoneEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val singlePickPhotoEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val citizenshipOptions = MutableLiveData<Array<String>>()
    val eyeColorOptions = MutableLiveData<Array<String>>()
    val hairColorOptions = MutableLiveData<Array<String>>()
    val institutionOptions = MutableLiveData<Array<String>>()
    val facultyOptions = MutableLiveData<Array<String>>()
    val vesselFlagOptions = MutableLiveData<Array<String>>()
    val vesselTypeOptions = MutableLiveData<Array<String>>()
    val vesselEngineOptions = MutableLiveData<Array<String>>()
    val positionOptions = MutableLiveData<Array<String>>()
    /**
     * A picked photo. While it is set, updateApplication attaches it as the "photo" part, and a
     * successful update clears it so the same file is not sent again.
     */
    val  photoUri = MutableLiveData<Uri>()
    /**
     * Fired by the host's "save and next" on pages 0, 1 and 5; the page saves its fields.
     */
    val saveFirstPageEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val saveSecondPageEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val saveSixthPageEvent: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    /**
     * Set from the server's first message for the field after a failed update, and cleared after a
     * successful one.
     */
    var birthDateError: SingleEventLiveData<String> = SingleEventLiveData<String>()
    var readinessError: SingleEventLiveData<String> = SingleEventLiveData<String>()
    var shoesError: SingleEventLiveData<String> = SingleEventLiveData<String>()
    var dateError: SingleEventLiveData<String> = SingleEventLiveData<String>()
    var addressError: SingleEventLiveData<String> = SingleEventLiveData<String>()
    var emailError: SingleEventLiveData<String> = SingleEventLiveData<String>()
    /**
     * The first server message for a crew agency's phone, and for a vessel's till / from dates.
     */
    var phoneError: SingleEventLiveData<String> = SingleEventLiveData<String>()
    var dateTillError: SingleEventLiveData<String> = SingleEventLiveData<String>()
    var dateFromError: SingleEventLiveData<String> = SingleEventLiveData<String>()


    /**
     * Uses value, so it must be called on the main thread.
     */
    fun setLoading(loading: Boolean) {
        isUpdating.value = loading
    }


    /**
     * Posts the faculty names of one institution in the order they appear in institutionFaculty.
     * first throws NoSuchElementException when no institution has that id, which includes every
     * call made before loadApplication has filled institutionsWithSpecialities.
     */
    fun selectInstitutionFaculties(id: Int) {
        val options = arrayListOf<String>()
        institutionsWithSpecialities.first { it.institution.id == id }
            .let { institutionWithSpeciality ->
                institutionWithSpeciality.institutionFaculty.forEach { faculty ->
                    options.add(faculty.name)
                }
                Timber.d("institutionWithSpeciality: $institutionsWithSpecialities")
                facultyOptions.value = options.toTypedArray()

            }

    }

    /**
     * Order inside the IO block: post the name arrays, fill the lookup lists, then read the stored
     * form. The lookup lists must be ready before the id-to-name copies below. Without a stored
     * form nothing more happens and the server is not asked.
     */
    fun loadApplication() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                eyeColorOptions.postValue(eyeColorRepo.eyeColorDao.getNames())
                hairColorOptions.postValue(hairColorRepo.hairColorDao.getAllNames())
                citizenshipOptions.postValue(citizenshipCategoryRepo.citizenshipDao.getAllNames())
                institutionOptions.postValue(institutionRepo.institutionDao.getAllNames())
                vesselFlagOptions.postValue(vesselFlagRepo.vesselFlagDao.getAllNames())
                vesselTypeOptions.postValue(vesselTypeRepo.vesselTypeDao.getNames())
                vesselEngineOptions.postValue(vesselEngineRepo.vesselEngineDao.getAllNames())
                positionOptions.postValue(positionRepo.getAllNames())
                institutionsWithSpecialities = institutionRepo.institutionDao.getAllWithSpecialities()
                institutions = institutionRepo.institutionDao.getAll()
                citizenships = citizenshipCategoryRepo.citizenshipDao.getAll()
                hairColors = hairColorRepo.hairColorDao.getAll()
                eyeColors = eyeColorRepo.eyeColorDao.getAll()
                vesselTypes = vesselTypeRepo.vesselTypeDao.getAll()
                positions = positionRepo.positionAutofillFieldDao.getAll()
                vesselEngines = vesselEngineRepo.vesselEngineDao.getAll()
                vesselFlags = vesselFlagRepo.vesselFlagDao.getAll()
                // The server request needs the id of a stored form, so a first launch with an
                // empty table never reaches the network here.
                val application = applicationRepo.applicationDao.get()
                if (application != null) {
                    Timber.d("getting from DB: $application")
                    // stored ids are shown as their display names
                    applicationLiveData.postValue(application.copy(
                        citizenship = citizenships.firstOrNull {
                            // toInt requires a numeric string. For example, a stored citizenship
                            // "3" is matched to the entity with id 3 and replaced by its name, and
                            // a value with no matching id becomes null.
                            application.citizenship?.toInt() == it.id
                        }?.name,
                        hair_color = hairColors.firstOrNull {
                            application.hair_color?.toInt() == it.id
                        }?.name,
                        eye_color = eyeColors.firstOrNull {
                            application.eye_color?.toInt() == it.id
                        }?.name
                    ))
                    // Retrofit's enqueue runs these callbacks on the Android main thread, so they
                    // set LiveData through value and start new coroutines for database work.
                    norlavoApi.apiService.getApplication(application.id)
                        .enqueue(object : Callback<ApplicationEntity> {
                            override fun onResponse(call: Call<ApplicationEntity>, response: Response<ApplicationEntity>) {
                                if (response.isSuccessful) {
                                    // A successful response is expected to carry a body; the !!
                                    // throws if it does not.
                                    val resp = response.body()!!
                                    // resp carries ids, while the displayed copy carries names in
                                    // the three lookup fields. Only when the two differ is the
                                    // form remapped, stored and the lists reloaded; otherwise only
                                    // a log line is written.
                                    if (resp != applicationLiveData.value) {
                                        applicationLiveData.value = resp.copy(
                                            citizenship = citizenships.firstOrNull {
                                                resp.citizenship?.toInt() == it.id
                                            }?.name,
                                            hair_color = hairColors.firstOrNull {
                                                resp.hair_color?.toInt() == it.id
                                            }?.name,
                                            eye_color = eyeColors.firstOrNull {
                                                resp.eye_color?.toInt() == it.id
                                            }?.name
                                        )
                                        Timber.d("getting from resp: $resp")
                                        viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                // The form row is written first, then its three
                                                // lists. The !! on each list requires the response
                                                // to include experience, education and
                                                // crew_agencies.
                                                applicationRepo.insert(resp)
                                                applicationVesselRepo.applicationVesselDao.insertAll(resp.experience!!)
                                                applicationEducationRepo.dao.insertAll(resp.education!!)
                                                applicationCrewAgencyRepo.applicationCrewAgencyDao.insertAll(resp.crew_agencies!!)
                                            }
                                            // The lists are read back once they are stored.
                                            loadEducations()
                                            // These run after withContext returns, so each reads
                                            // rows that have already been inserted.
                                            loadVessels()
                                            loadCrewAgencies()
                                        }
                                    } else {
                                        Timber.d("application info is up to date")
                                    }
                                } else {
                                    Timber.d("resp: %s", response)
                                    // The error body is parsed for an ApiError message. A body
                                    // that is not JSON makes Gson throw, runCatching turns that
                                    // into null, and the HTTP status text is shown instead; a
                                    // parsed body without a message falls back the same way.
                                    val errorBody = response.errorBody()!!.string()
                                    val gson = Gson()
                                    Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                                    showMessage("Failure: " + (runCatching { gson.fromJson(errorBody, ApiError::class.java).message }.getOrNull() ?: response.message()))
                                }
                            }

                            // Reached for transport or conversion failures, not for HTTP error
                            // codes, which go to onResponse.
                            override fun onFailure(call: Call<ApplicationEntity>, throwable: Throwable) {
                                Timber.d("coming to get application  resp: %s , %s", call.request().url, call.request().method)
                                showMessage("Failure: " + throwable.message)
                            }
                        })
                }
            }
        }
    }

    /**
     * A null result from the DAO posts an empty name array and leaves crewAgencies null, and after
     * that selectCrewAgency with any index other than -1 or null would throw.
     */
    fun loadCrewAgencies() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = applicationCrewAgencyRepo.applicationCrewAgencyDao.get()
                crewAgencies = list?.toTypedArray()

                if (list != null) {
                    val display = list.map {
                        it.name
                    }
                    // Reposts only when the content differs. For example, stored names ["A", "B"]
                    // compared with a fresh ["A", "B"] post nothing, so observers are not notified
                    // again. The value read here is the last one delivered, and a postValue still
                    // pending is not seen.
                    if (crewAgencyNames.value == null || !crewAgencyNames.value!!.contentEquals(display.toTypedArray())) {
                        crewAgencyNames.postValue(display.toTypedArray())
                    }
                } else {
                    crewAgencyNames.postValue(arrayOf())
                }
            }
        }
    }

    /**
     * Educations show their institution's name. An education whose institution id has no row
     * shows an empty name, so educationNames keeps the positions of educations.
     */
    fun loadEducations() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Each education costs institution lookups by id on the IO thread. A null list
                // gives an empty name array and a null educations.
                val list = applicationEducationRepo.getAll()
                educations = list?.toTypedArray()

                if (list != null) {
                    val display = arrayListOf<String>()
                    list.forEach { education ->
                        if (institutionRepo.institutionDao.getById(education.institution) != null) {
                            display.add(institutionRepo.institutionDao.getById(education.institution).name)
                        } else display.add("")
                    }
                    // The same content check as for crew agencies, so unchanged names are not
                    // posted again.
                    if (educationNames.value == null || !educationNames.value!!.contentEquals(display.toTypedArray())) {
                        educationNames.postValue(display.toTypedArray())
                    }
                } else {
                    educationNames.postValue(arrayOf())
                }
            }
        }
    }

    /**
     * Returns an empty string for an unknown id, and also before loadApplication has filled
     * institutions.
     */
    fun getInstitutionName(id: Int): String {
        return institutions
            .firstOrNull { institution ->
                institution.id == id
            }?.name ?: ""
    }

    /**
     * An unknown institution id gives an empty string. A known institution with no faculty of that
     * id makes first throw NoSuchElementException rather than return an empty string.
     */
    fun getFacultyName(institutionId: Int, id: Int): String {
        Timber.d("institutionWithFaculty: $institutionsWithSpecialities")
        return institutionsWithSpecialities
            .firstOrNull{institutionWithFaculties ->
                institutionWithFaculties.institution.id == institutionId
            }?.institutionFaculty?.first { faculty ->
                faculty.id == id
            }?.name ?: ""
    }

    /**
     * Returns an empty string when no position has that id or the list is not loaded yet.
     */
    fun getPositionName(id: Int): String {
        return positions
            .firstOrNull {
                it.id == id
            }
            ?.name ?: ""
    }


    /**
     * Returns an empty string when no vessel type has that id or the list is not loaded yet.
     */
    fun getVesselTypeName(id: Int): String {
        return vesselTypes
            .firstOrNull {
                it.id == id
            }
            ?.name ?: ""
    }

    /**
     * Works the same way as loadCrewAgencies: a null list posts an empty array and leaves vessels
     * null, and otherwise names are posted only when their content changes.
     */
    fun loadVessels() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = applicationVesselRepo.applicationVesselDao.get()
                vessels = list?.toTypedArray()
                if (list != null) {
                    val display = list.map {
                        it.vessel_name
                    }
                    if (vesselNames.value == null || !vesselNames.value!!.contentEquals(display.toTypedArray())) {
                        vesselNames.postValue(display.toTypedArray())
                    }
                } else {
                    vesselNames.postValue(arrayOf())
                }
            }
        }
    }

    /**
     * Clears all three editing selections and the loading flag. It uses value, so it must be
     * called on the main thread.
     */
    fun clearSelections() {
        vesselLiveData.value = null
        educationLiveData.value = null
        crewAgencyLiveData.value = null
        setLoading(false)
    }


    /**
     * A position of -1 creates a blank entity for a new entry, and null clears the selection. Any
     * other value indexes crewAgencies, which must be non-null and long enough. For example, with
     * crewAgencyNames ["A", "B"], position 1 selects the entity shown as "B".
     */
    fun selectCrewAgency(position: Int?) {
        val crewAgency = when (position) {
            -1 -> {
                ApplicationCrewAgencyEntity("", "", "", "", "", "")
            }
            null -> {
                null
            }
            else -> {
                crewAgencies!![position]
            }
        }

        crewAgencyLiveData.value = crewAgency
    }

    /**
     * Uses the same position rules as selectCrewAgency: -1 gives a blank education, null clears,
     * and any other value indexes educations.
     */
    fun selectEducation(position: Int?) {
        val education = when (position) {
            -1 -> {
                ApplicationEducationEntity("", 0, 0, "")
            }
            null -> {
                null
            }
            else -> {
                educations!![position]
            }
        }
        educationLiveData.value = education
    }

    /**
     * Uses the same position rules as selectCrewAgency, with a blank vessel for -1.
     */
    fun selectVessel(position: Int?) {
        val vessel = when (position) {
            -1 -> {
                ApplicationVesselEntity("", "", 0, 0, "", 0, "", "", "", "", "", "", "")
            }
            null -> {
                null
            }
            else -> {
                vessels!![position]
            }
        }
        vesselLiveData.value = vessel
    }



    /**
     * Each nullable field becomes a request part only when it is set, otherwise null is passed.
     * The three lookup fields go the other way from loading: a displayed citizenship name is
     * matched back to its entity and sent as its id, for example a name whose entity has id 3 is
     * sent as "3". A name with no match sends no part for that field.
     */
    fun updateApplication(application: ApplicationEntity,
                          redirectToProfile: Boolean) {
        showLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                var file: File? = null
                var requestBody: RequestBody? = null
                var filePart: MultipartBody.Part? = null
                // androidx toFile accepts only file-scheme Uris and throws
                // IllegalArgumentException for any other scheme. The file is sent as form part
                // "photo" under its own file name.
                if (photoUri.value != null) {
                    file = photoUri.value!!.toFile()
                    requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    filePart = MultipartBody.Part.createFormData("photo", file.name, requestBody)
                }

                norlavoApi.apiService
                    .updateApplication(
                        application.id,
                        if (application.birth_date != null) AppUtils.toRequestBody(application.birth_date!!) else null,
                        if (application.readiness != null) AppUtils.toRequestBody(application.readiness!!) else null,
                        citizenships.firstOrNull{
                            it.name == application.citizenship
                        }?.let {
                            citizenship -> AppUtils.toRequestBody(citizenship.id.toString())
                        },
                        if (application.marital_status != null) AppUtils.toRequestBody(application.marital_status!!) else null,
                        if (application.address != null) AppUtils.toRequestBody(application.address!!) else null,
                        if (application.salary_min != null) AppUtils.toRequestBody(application.salary_min!!) else null,
                        if (application.height != null) AppUtils.toRequestBody(application.height!!) else null,
                        if (application.weight != null) AppUtils.toRequestBody(application.weight!!) else null,
                        if (application.shoes != null) AppUtils.toRequestBody(application.shoes!!) else null,
                        if (application.clothes != null) AppUtils.toRequestBody(application.clothes!!) else null,
                        hairColors.firstOrNull {
                            it.name == application.hair_color
                        }?.let {
                            hairColor -> AppUtils.toRequestBody(hairColor.id.toString())
                        },
                        eyeColors.firstOrNull {
                            it.name == application.eye_color
                        }?.let {
                            eyeColor -> AppUtils.toRequestBody(eyeColor.id.toString())
                        },
                        if (application.additional_info != null) AppUtils.toRequestBody(application.additional_info!!) else null,
                        false,
                            filePart
                    ).enqueue(object : Callback<ApplicationUpdateResponse> {
                        override fun onResponse(call: Call<ApplicationUpdateResponse>, response: Response<ApplicationUpdateResponse>) {
                            if (response.isSuccessful) {
                                val resp = response.body()!!
                                // The comparison is the same as in loadApplication. Only a changed
                                // form is remapped, stored and followed by showMessage; the
                                // remaining steps below run on any successful response.
                                if (resp.application_form != applicationLiveData.value) {
                                    applicationLiveData.value = resp.application_form.copy(
                                        citizenship = citizenships.firstOrNull {
                                            resp.application_form.citizenship?.toInt() == it.id
                                        }?.name,
                                        hair_color = hairColors.firstOrNull {
                                            resp.application_form.hair_color?.toInt() == it.id
                                        }?.name,
                                        eye_color = eyeColors.firstOrNull {
                                            resp.application_form.eye_color?.toInt() == it.id
                                        }?.name
                                    )
                                    Timber.d("resp: $resp")
                                    // The database writes run in a separate coroutine that is not
                                    // awaited, and the vessel, education and crew agency name
                                    // lists are not reloaded here.
                                    viewModelScope.launch {
                                        withContext(Dispatchers.IO) {
                                            // save the updated application and its lists
                                            applicationRepo.insert(resp.application_form)

                                            // The !! on each list requires application_form to
                                            // include experience, education and crew_agencies.
                                            applicationVesselRepo.applicationVesselDao.insertAll(resp.application_form.experience!!)
                                            applicationEducationRepo.dao.insertAll(resp.application_form.education!!)

                                            applicationCrewAgencyRepo.applicationCrewAgencyDao.insertAll(resp.application_form.crew_agencies!!)
                                        }
                                    }
                                    showMessage(resp.message)
                                } else {
                                    Timber.d("application info is up to date")
                                }
                                // After every successful response the flow moves on: the profile
                                // redirect only when requested, the photo is cleared, the
                                // next-page event fires, and the three field errors are reset.
                                if (redirectToProfile) {
                                    singleSuccessEvent.value = true
                                }
                                photoUri.value = null
                                singleNextPageEvent.value = true
                                birthDateError.value = null
                                readinessError.value = null
                                shoesError.value = null
                            } else {
                                Timber.d("resp: %s", response)
                                val errorBody = response.errorBody()!!.string()
                                val gson = Gson()
                                Timber.tag("ApiErrorUtil").d("error body: %s", errorBody)
                                // Validation failures are parsed as ApplicationErrorResponse,
                                // which keeps a list of messages per field. An empty body or a
                                // page that isn't JSON (a gateway's) gives null and the HTTP
                                // status text.
                                val error = runCatching { gson.fromJson(errorBody, ApplicationErrorResponse::class.java) }.getOrNull()
                                // The status text is shown only when the body could not be parsed;
                                // parsed validation failures reach the page through the field
                                // errors below.
                                if (error == null) showMessage(response.message())
                                // Each error takes the first message for its field, or null when
                                // the server sent none for it. first() would throw on a list that
                                // is present but empty. For example, birth_date ["invalid"] with a
                                // previous null sets "invalid".
                                birthDateError.value = if (birthDateError.value != error?.errors?.birth_date?.first()) {
                                    error?.errors?.birth_date?.first()
                                } else {
                                    birthDateError.value
                                }
                                readinessError.value = if (readinessError.value != error?.errors?.readiness?.first()) {
                                    error?.errors?.readiness?.first()
                                } else {
                                    readinessError.value
                                }
                                shoesError.value = if (shoesError.value != error?.errors?.shoes?.first()) {
                                    error?.errors?.shoes?.first()
                                } else {
                                    shoesError.value
                                }
                            }
                            // Loading ends on both success and error responses, and onFailure ends
                            // it too, so every path out of the request hides it.
                            hideLoading()
                        }

                        override fun onFailure(call: Call<ApplicationUpdateResponse>, throwable: Throwable) {
                            Timber.d("coming to application update  resp: %s , %s", call.request().url, call.request().method)
                            showMessage("Failure: " + throwable.message)
                            hideLoading()
                        }
                    })
            }
        }
    }


    /**
     * Requires applicationLiveData to be set. With no new photo and no stored photo, only
     * singlePickPhotoEvent fires. Otherwise the form is uploaded and redirects to the profile on
     * success.
     */
    fun save() {

            if (photoUri.value == null && applicationLiveData.value!!.photo.isNullOrEmpty()) {
                singlePickPhotoEvent.value = true
            } else {
                // When photoUri is null, the form here still has a stored photo, and
                // updateApplication sends no photo part.
                updateApplication(applicationLiveData.value!!.copy(), true)
            }

    }

    /**
     * The photo page's upload prompt: singlePickPhotoEvent opens the image picker.
     */
    fun onUploadPhotoClick() {
        singlePickPhotoEvent.value = true
    }
}
