package app.ui.me

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.BaseViewModel
import app.database.dao.ApplicationRepository
import app.database.dao.EnglishAutofillFieldDaoHolder
import app.database.dao.FleetAutofillFieldHolder
import app.database.dao.PositionAutofillFieldRepository
import app.database.dao.NorlavoStore
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import com.sydatix.norlavo.database.entity.NorlavoEntity
import kotlinx.coroutines.launch

/**
 * Holds the state of the profile edit screen. updateMeEdit reads norlavo and photoUri from here and
 * uses the repositories to turn chosen names into ids.
 */
class MeEditViewModel(
    val norlavoApi: NorlavoApiClient,
    val norlavoRepo: NorlavoStore,
    val englishRepo: EnglishAutofillFieldDaoHolder,
    val positionRepo: PositionAutofillFieldRepository,
    val fleetRepo: FleetAutofillFieldHolder,
    val applicationRepo: ApplicationRepository
) : BaseViewModel() {


    var phoneError = SingleEventLiveData<String>()
    var emailError = SingleEventLiveData<String>()
    var nameError = SingleEventLiveData<String>()
    val photoUri = MutableLiveData<Uri>()
    var norlavo = SingleEventLiveData<NorlavoEntity>()
    val rankOptions = MutableLiveData<Array<String>>()
    val positionOptions = MutableLiveData<Array<String>>()
    val fleetOptions = MutableLiveData<Array<String>>()
    /**
     * Set to null after a successful update. Otherwise it holds the first phone error from the
     * server.
     */
    var errorMessage = SingleEventLiveData<String>()

    /**
     * The text picked in the position, fleet and English dropdowns (set by the dropdown listeners).
     */
    val positionText = MutableLiveData<String>()
    val fleetText = MutableLiveData<String>()
    val englishText = MutableLiveData<String>()

    fun initNorlavoFields() {
        viewModelScope.launch { InitNorlavoFieldsCoroutine(this@MeEditViewModel).invoke() }
    }

    /**
     * Saves the edited profile. updateMeEdit's parameters carry other fields than their names say
     * (see its body), so the values are handed on by the field each parameter is sent as.
     */
    fun meEditUpdate(firstName: String, lastName: String, phone: String, city: String, position: String, english: String, fleet: String) {
        showLoading()
        viewModelScope.launch {
            updateMeEdit(positionName = position, fullName = english, fleetName = fleet, phone = firstName, email = lastName, city = phone, country = city)
        }
    }

    /**
     * Creates the profile. StoreNorlavoCoroutine's parameters carry other fields than their names
     * say (see SubmitCoroutine), so the values are handed on by the field each one is sent as.
     */
    fun storeNorlavo(firstName: String, lastName: String, phone: String, city: String, position: String, english: String, fleet: String) {
        showLoading()
        viewModelScope.launch {
            StoreNorlavoCoroutine(this@MeEditViewModel, country = position, fullName = english, state = fleet, firstName = firstName, lastName = lastName, birthday = phone, gender = city)()
        }
    }

}
