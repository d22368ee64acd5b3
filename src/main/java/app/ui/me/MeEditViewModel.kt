package app.ui.me

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.callback.BaseViewModel
import app.database.dao.ApplicationRepository
import app.database.dao.EnglishAutofillFieldDaoHolder
import app.database.dao.FleetAutofillFieldHolder
import app.database.dao.PositionAutofillFieldRepository
import app.database.dao.NorlavoStore
import app.network.auth.NorlavoApiClient
import app.ui.common.SingleEventLiveData
import com.sydatix.norlavo.database.entity.NorlavoEntity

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


}
