package app.ui.application.education

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.FragmentManager
import app.database.dao.ApplicationVesselDao
import app.filter.dropdown.ModalDialog
import app.network.auth.NorlavoApiClient
import app.ui.extensions.setBottomSheetPicker
import app.ui.extensions.setSafeOnClickListener
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.norlavo.app.ui.me.application.ApplicationViewModel
import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity
import com.sydatix.norlavo.database.entity.ApplicationEducationEntity
import com.sydatix.norlavo.database.entity.ApplicationVesselEntity

/*
 * The names the application-form pages and their save/delete helpers use for the members of
 * ApplicationViewModel and of a few helpers; each one is the existing member it stands for.
 * Every result name that a page observes maps to the same LiveData its helper sets.
 */

// The application being edited.
val ApplicationViewModel.entity get() = applicationLiveData
val ApplicationViewModel.currentApplication get() = applicationLiveData
val ApplicationViewModel.selectedApplication get() = applicationLiveData
fun ApplicationViewModel.updateEntity(application: com.sydatix.norlavo.database.entity.ApplicationEntity, redirectToProfile: Boolean) = updateApplication(application, redirectToProfile)
fun ApplicationViewModel.saveEntity(application: com.sydatix.norlavo.database.entity.ApplicationEntity, redirectToProfile: Boolean) = updateApplication(application, redirectToProfile)

// Picker options.
val ApplicationViewModel.citizenships get() = citizenshipOptions
val ApplicationViewModel.eyeColors get() = eyeColorOptions
val ApplicationViewModel.hairColors get() = hairColorOptions
val ApplicationViewModel.institutionNames get() = institutionOptions
val ApplicationViewModel.specialityNames get() = facultyOptions
val ApplicationViewModel.flagOptions get() = vesselFlagOptions
val ApplicationViewModel.typeOptions get() = vesselTypeOptions
val ApplicationViewModel.rankOptions get() = positionOptions
val ApplicationViewModel.engineOptions get() = vesselEngineOptions
val ApplicationViewModel.flagAutofill get() = vesselFlags
// The view model keeps its own lists private; the vessel save reads them from the repositories.
val ApplicationViewModel.vesselTypes get() = vesselTypeRepo.getAll()
val ApplicationViewModel.positions get() = positionRepo.getAll()

// Education page.
fun ApplicationViewModel.selectIndex(position: Int?) = selectEducation(position)
val ApplicationViewModel.educationEntity get() = educationLiveData
val ApplicationViewModel.selectedEducation get() = educationLiveData
fun ApplicationViewModel.selectInstitution(id: Int) = selectInstitutionFaculties(id)
fun ApplicationViewModel.institutionName(id: Int) = getInstitutionName(id)
fun ApplicationViewModel.specialityName(institutionId: Int, id: Int) = getFacultyName(institutionId, id)
val ApplicationViewModel.educationLabels get() = educationNames
fun ApplicationViewModel.reloadEducations() = loadEducations()
val ApplicationViewModel.educationRepository get() = applicationEducationRepo
val ApplicationViewModel.saveResult get() = singleEducationEvent
val ApplicationViewModel.deleteResult get() = singleEducationIntEvent
val ApplicationViewModel.educationDeletePosition get() = singleEducationIntEvent

// Sea-going experience page.
fun ApplicationViewModel.load() = loadVessels()
fun ApplicationViewModel.vesselsOfStoredApplication() = loadVessels()
val ApplicationViewModel.vessel get() = vesselLiveData
val ApplicationViewModel.selectedVessel get() = vesselLiveData
fun ApplicationViewModel.getTypeName(id: Int) = getVesselTypeName(id)
fun ApplicationViewModel.getRankName(id: Int) = getPositionName(id)
val ApplicationViewModel.tillError get() = dateTillError
val ApplicationViewModel.fromError get() = dateFromError
val ApplicationViewModel.vesselRepository get() = applicationVesselRepo
val ApplicationViewModel.applicationVesselRepository get() = applicationVesselRepo
val ApplicationViewModel.refreshUIAfterSavingApi get() = singleVesselEvent
val ApplicationViewModel.deleteVesselResult get() = singleVesselIntEvent
fun ApplicationVesselDao.delete(id: String) = deleteById(id)

// Crew agency page.
val ApplicationViewModel.selectedCrewAgency get() = crewAgencyLiveData
val ApplicationViewModel.agency get() = crewAgencyLiveData
fun ApplicationViewModel.reloadAgency() = loadCrewAgencies()
val ApplicationViewModel.crewAgencyRepository get() = applicationCrewAgencyRepo
val ApplicationViewModel.agencyLoading get() = singleSaveEvent
val ApplicationViewModel.crewAgencySaved get() = singleSaveEvent
val ApplicationViewModel.agencyDeletePosition get() = singleSaveIntEvent
val ApplicationViewModel.crewAgencyDeleted get() = singleSaveIntEvent

// Form mode: isUpdating (set by setLoading) is what the host reads as edit mode.
fun ApplicationViewModel.setEditing(editing: Boolean) = setLoading(editing)
fun ApplicationViewModel.setEditMode(editing: Boolean) = setLoading(editing)
fun ApplicationViewModel.setFormVisible(visible: Boolean) = setLoading(visible)

// Page saves asked for by the host, and the photo page.
val ApplicationViewModel.saveClicked get() = saveFirstPageEvent
val ApplicationViewModel.validateEvent get() = saveSecondPageEvent
val ApplicationViewModel.saveRequested get() = saveSixthPageEvent
val ApplicationViewModel.choosePhotoEvent get() = singleCompleteEvent
val ApplicationViewModel.closeEvent get() = singleSuccessEvent
fun ApplicationViewModel.onUploadPhotoClick() { singleCompleteEvent.value = true }

// The API service.
val ApplicationViewModel.apiProvider get() = norlavoApi
val ApplicationViewModel.apiHolder get() = norlavoApi
val ApplicationViewModel.apiClient get() = norlavoApi
val ApplicationViewModel.api get() = norlavoApi



// Entity copies under the names the helpers give the fields.
fun ApplicationEducationEntity.copy(institutionId: Int, facultyId: Int, grade: String) =
    copy(institution = institutionId, speciality = facultyId, city = grade)

fun ApplicationCrewAgencyEntity.copy(name: String, phone: String, address: String, city: String, country: String) =
    copy(name = name, phone = phone, contact_person = address, city = city, country = country)

/**
 * The sea-going form hands its values over in its own order (name, flag, type, engine, rank, from,
 * till, ship owner, dwt, hp, year, crew agency) under names that do not match what they carry;
 * this maps them by that order onto the entity.
 */
fun ApplicationVesselEntity.copy(vessel_code: String, flag_id: Int, vessel_type_id: Int, company_name: String,
                                 position_id: Int, imo_number: String, call_sign: String, mmsi_number: String,
                                 tonnage_gross: String, tonnage_net: String, date_from: String, date_till: String) =
    copy(vessel_name = vessel_code, flag = flag_id, type = vessel_type_id, engine = company_name, rank = position_id,
        date_from = imo_number, date_till = call_sign, shipowner = mmsi_number, dwt = date_from, hp = date_till,
        vessel_year = tonnage_gross, crew_agency = tonnage_net)

// List adapter.
fun NorlavoListAdapter.setItems(items: Array<String>) { this.items = items }
val NorlavoListAdapter.data get() = items

// Dialog and picker helpers under the parameter names the pages pass.
fun ModalDialog.Companion.show(context: Context, message: String, actionButtonText: String,
                               onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) =
    show(context, message, actionButtonText, okClickListener = onConfirm, cancelClickListener = onCancel)

fun AutoCompleteTextView.setBottomSheetPicker(hint: String, items: List<String>?, fm: FragmentManager) =
    setBottomSheetPicker(title = hint, list = items, fm = fm)

fun AutoCompleteTextView.setBottomSheetPicker(title: String, list: List<String>?, fm: FragmentManager, onItemSelected: () -> Unit) =
    setBottomSheetPicker(title = title, list = list, onChoosenItem = onItemSelected, fm = fm)

fun View.setSafeOnClickListener(onClickListener: (View) -> Unit) = setSafeOnClickListener(onSafeClick = onClickListener)

// Function forms of the show/hide extensions, as the education page calls them.
fun gone(view: View) = view.gone()
fun visible(view: View) = view.visible()
