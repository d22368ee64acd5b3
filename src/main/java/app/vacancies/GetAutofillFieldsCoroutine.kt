package app.vacancies

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the fetch on the IO dispatcher so its repository reads stay off the main thread.
 */
internal suspend fun VacanciesViewModel.fetchAutofillFieldsOnIo()  = withContext(Dispatchers.IO) {
    fetchAutofillFields()
}
