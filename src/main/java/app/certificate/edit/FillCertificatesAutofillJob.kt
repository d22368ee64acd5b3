/*
 * Loads certificate autofill column names and rows on the IO dispatcher; autofillLoaded is posted
 * true only after both, so its observers can read autofillFieldList.
 */
package app.certificate.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FillCertificatesAutofillJob(private val viewModel: CertificatesViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.autofillCertificateFields.postValue(
                    viewModel.certificateAutofillFieldRepo.certificateDao.getColumnNames())

            viewModel.autofillFieldList = viewModel.certificateAutofillFieldRepo.certificateDao.getAll()

            viewModel.autofillLoaded.postValue(true)
        }
    }
}
