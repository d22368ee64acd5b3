/*
 * Loads category autofill data on the IO dispatcher, posting the names to observers
 * asynchronously, then assigning the full category list directly on the view model.
 */
package app.certificate.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FillCategoryAutofillJob(private val viewModel: CertificatesViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.autofillCategoryFields.postValue(viewModel.certificateCategoryAutofillFieldRepo.certificateCategoryDao.getNames())

            viewModel.categoryFieldList = viewModel.certificateCategoryAutofillFieldRepo.certificateCategoryDao.getAll()
        }
    }
}
