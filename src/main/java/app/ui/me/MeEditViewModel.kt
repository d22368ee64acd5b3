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


    var initialPosition = SingleEventLiveData<String>()
    var initialFleet = SingleEventLiveData<String>()
    var initialEnglish = SingleEventLiveData<String>()
    val photoUri = MutableLiveData<Uri>()
    var norlavo = SingleEventLiveData<NorlavoEntity>()
    val positionOptions = MutableLiveData<Array<String>>()
    val fleetOptions = MutableLiveData<Array<String>>()
    val englishOptions = MutableLiveData<Array<String>>()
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
     * Saves the edited profile. The values are handed on to updateMeEdit by name, as it takes them
     * in another order.
     */
    fun meEditUpdate(firstName: String, lastName: String, phone: String, city: String, position: String, english: String, fleet: String) {
        showLoading()
        viewModelScope.launch {
            updateMeEdit(positionName = position, englishName = english, fleetName = fleet, firstName = firstName, lastName = lastName, phone = phone, city = city)
        }
    }

    /**
     * Creates the profile. The values are handed on to StoreNorlavoCoroutine by name, as it takes
     * them in another order.
     */
    fun storeNorlavo(firstName: String, lastName: String, phone: String, city: String, position: String, english: String, fleet: String) {
        showLoading()
        viewModelScope.launch {
            StoreNorlavoCoroutine(this@MeEditViewModel, position = position, english = english, fleet = fleet, firstName = firstName, lastName = lastName, phone = phone, city = city)()
        }
    }

}
