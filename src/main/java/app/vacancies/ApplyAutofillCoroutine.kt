/*
 * Runs syncAutofillTables on the IO dispatcher, so the suspending caller waits while its
 * repository work runs off the caller's thread.
 */
package app.vacancies

import com.sydatix.norlavo.network.data.AutofillFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VacanciesViewModel.syncAutofillTablesOnIo(autofillFields: AutofillFields) = withContext(Dispatchers.IO) {
    syncAutofillTables(autofillFields)
}
