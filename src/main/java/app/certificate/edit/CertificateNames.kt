package app.certificate.edit

import android.content.Context
import app.database.dao.CertificateAutofillFieldDao
import app.database.dao.CertificateCategoryAutofillFieldDao
import app.database.dao.CertificateCategoryHolder
import app.database.dao.CertificateDaoHolder
import app.filter.dropdown.ModalDialog
import app.network.auth.NorlavoApiClient
import com.sydatix.norlavo.database.entity.CertificateAutofillFieldEntity
import com.sydatix.norlavo.database.entity.CertificateCategoryAutofillFieldEntity
import com.sydatix.norlavo.network.NorlavoApiService

/*
 * The names the certificate sheet, its jobs and coroutines use for the data layer, the API
 * client and the dialog, mapped onto the members that exist.
 */

val NorlavoApiClient.service: NorlavoApiService get() = apiService
val NorlavoApiClient.norlavoApiService: NorlavoApiService get() = apiService

val CertificateDaoHolder.dao: CertificateAutofillFieldDao get() = certificateDao
val CertificateCategoryHolder.dao: CertificateCategoryAutofillFieldDao get() = certificateCategoryDao
fun CertificateAutofillFieldDao.getFields(): Array<String> = columnNames
fun CertificateAutofillFieldDao.getFieldList(): List<CertificateAutofillFieldEntity> = all
fun CertificateCategoryAutofillFieldDao.getFields(): Array<String> = names
fun CertificateCategoryAutofillFieldDao.getFieldList(): List<CertificateCategoryAutofillFieldEntity> = all

/**
 * Loads the certificates; note that this takes useFilled before updateFilled.
 */
suspend fun getCertificatesJob(viewModel: CertificatesViewModel, useFilled: Boolean, updateFilled: Boolean) =
    GetCertificatesJob(viewModel, updateFilled, useFilled)()

/**
 * fetchCertificates under the names StoreCertificateCoroutine uses: forceRefresh is updateFilled,
 * isReceive is useFilled.
 */
fun CertificatesViewModel.fetchCertificates(forceRefresh: Boolean, isReceive: Boolean) =
    fetchCertificates(updateFilled = forceRefresh, useFilled = isReceive)

/**
 * The sheet's confirm dialog: text, the action button's text, and its action.
 */
fun ModalDialog.Companion.show(context: Context, text: String, textRemove: String, clickListener: Function0<*>) =
    show(context, text, textRemove, { clickListener.invoke(); Unit }, null)

val com.sydatix.norlavo.database.entity.NorlavoCertificateEntity.updatedAt: String get() = updated_at
val com.sydatix.norlavo.database.entity.NorlavoCertificateEntity.createdAt: String get() = created_at
val com.sydatix.norlavo.database.entity.NorlavoCertificateEntity.expiresAt: String? get() = expires_at

fun app.filter.dropdown.PreloaderView.setVisible(visible: Boolean) {
    this.visible = visible
}
