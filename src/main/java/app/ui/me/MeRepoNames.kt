package app.ui.me

import app.database.dao.ApplicationRepository
import app.database.dao.EnglishAutofillFieldDao
import app.database.dao.EnglishAutofillFieldDaoHolder
import app.database.dao.FleetAutofillFieldDao
import app.database.dao.NorlavoStore
import app.database.dao.PositionAutofillFieldRepository
import app.database.dao.PremiumRepository
import app.database.dao.ServiceDaoHolder
import app.network.auth.NorlavoApiClient
import com.sydatix.norlavo.database.entity.ApplicationEntity
import com.sydatix.norlavo.database.entity.CompanyEntity
import com.sydatix.norlavo.database.entity.EnglishAutofillFieldEntity
import com.sydatix.norlavo.database.entity.FleetAutofillFieldEntity
import com.sydatix.norlavo.database.entity.PositionAutofillFieldEntity
import com.sydatix.norlavo.database.entity.PremiumEntity
import com.sydatix.norlavo.network.NorlavoApiService

/*
 * The names the "me" view models and their coroutines use for the data layer and the API client,
 * mapped onto the members that exist.
 */

val NorlavoApiClient.service: NorlavoApiService get() = apiService
val NorlavoApiClient.api: NorlavoApiService get() = apiService

fun ApplicationRepository.getApplication(): ApplicationEntity? = applicationDao.get()
fun ApplicationRepository.clear() = applicationDao.clear()
fun NorlavoStore.clear() = norlavoDao.deleteAll()

fun PremiumRepository.deleteAll() = premiumDao.deleteAll()
fun PremiumRepository.insertPremiums(premiums: List<PremiumEntity>) = premiumDao.insertAll(premiums)
fun ServiceDaoHolder.deleteAll() = serviceDao.clear()
fun ServiceDaoHolder.insertServices(services: List<CompanyEntity>) = serviceDao.insertAll(services)

val PositionAutofillFieldRepository.dao get() = positionAutofillFieldDao
fun PositionAutofillFieldRepository.getItemById(id: Int): PositionAutofillFieldEntity = positionAutofillFieldDao.getById(id)
fun app.database.dao.PositionAutofillFieldDao.findById(id: Int): PositionAutofillFieldEntity = getById(id)
fun EnglishAutofillFieldDao.findById(id: Int): EnglishAutofillFieldEntity = getById(id)
fun EnglishAutofillFieldDao.findByName(name: String): EnglishAutofillFieldEntity = getByName(name)
fun EnglishAutofillFieldDaoHolder.findByName(name: String): EnglishAutofillFieldEntity = englishAutofillFieldDao.getByName(name)
fun FleetAutofillFieldDao.findById(id: Int): FleetAutofillFieldEntity = getById(id)

fun androidx.recyclerview.widget.RecyclerView.Adapter<*>.notifyRemoved(position: Int) = notifyItemRemoved(position)

/**
 * The certificates screen's delete dialog: selectAction on confirm, cancelAction on cancel.
 */
fun app.filter.dropdown.ModalDialog.Companion.show(
    context: android.content.Context,
    message: String,
    actionButtonText: String,
    selectAction: (() -> Unit)?,
    cancelAction: (() -> Unit)?
) = show(context, message, actionButtonText, okClickListener = selectAction, cancelClickListener = cancelAction)

/**
 * MeOrderCertificateSheet's view model: the company list it shows lives in MeViewModel.
 */
typealias CertificateViewModel = MeViewModel
