/*
 * Shows the cached position and fleet names, then starts the autofill request without waiting for
 * it.
 */
package app.vacancies

internal fun VacanciesViewModel.fetchAutofillFields( )  {
    positionNames.postValue(positionRepo.allNames)
    fleetNames.postValue(fleetRepo.allNames)

    val autofillCall = norlavoApi.apiService.getAutofillFields()
    autofillCall.enqueue(AutofillCallback(this))
}
