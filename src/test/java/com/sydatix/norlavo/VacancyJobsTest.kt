/*
 * Covers the vacancies screen through the running app against the in-process backend: list paging,
 * the search sheet and its suggestions, the filter sheet, the empty states, opening a vacancy from
 * an intent extra or a card, the apply countdown and send, layout on a dense screen, gateway
 * failures and rotation. Sheets are child fragments of the current fragment, found by tag; helpers
 * wait until a sheet has a view and then until a row is laid out. Many checks compare the
 * adapter's list with the cards on screen, because the data can change before the RecyclerView
 * rebinds the cards.
 */
package com.sydatix.norlavo

import android.app.SearchManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.database.dao.PositionAutofillFieldRepository
import app.filter.dropdown.DropdownBottomSheet
import app.network.auth.NorlavoApiClient
import app.ui.common.TokenStorage
import app.ui.me.MeViewModel
import app.vacancies.VacanciesViewModel
import app.vacancies.VacancyAdapter
import app.vacancies.VacancyFilterDialog
import app.vacancies.VacancySearchFragment
import com.sydatix.norlavo.AppHost.destination
import com.sydatix.norlavo.core.MainActivity
import com.sydatix.norlavo.network.data.Vacancy
import com.sydatix.norlavo.view.EmptySubmitSearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Issue 9: the vacancy list, search, filter sheet, detail and apply, from the app's start. */
class VacancyJobsTest : AppJobsTest() {
    private fun list(): RecyclerView = view(R.id.vacancies_rv)
    /**
     * The adapter's data, which may run ahead of the cards bound on screen.
     */
    private fun shownVacancies(): List<Vacancy> = (list().adapter as VacancyAdapter).vacancies

    @Test
    fun listGreetsAndPagesOnScrolling() {
        signIn("sailor@example.com")
        createProfile("Ivan", "Petrenko")
        startApp()
        // The server's pages hold ten vacancies, so ten is the size of the first page.
        waitUntil("first page") { shownVacancies().size == 10 }
        waitUntil("greeting") { shown(R.id.vacancies_user_tv) }
        assertEquals("Hello, Ivan Petrenko", text(R.id.vacancies_user_tv))

        // Scrolling to index 9, the last card of the first page, makes the list load the next
        // page.
        list().scrollToPosition(9)
        waitUntil("second page") { shownVacancies().size == 20 }
        // Twenty distinct ids mean the second page repeats nothing from the first.
        assertEquals(20, shownVacancies().map { it.id }.distinct().size)
        // the pickers' lists are stored
        waitUntil("autofill stored") { offMain { KoinJavaComponent.get(PositionAutofillFieldRepository::class.java).allNames.contains("Master") } }
    }

    /** Opens the search sheet and submits [query]. */
    private fun search(query: String) {
        click(R.id.vacancies_search_iv)
        // setQuery with submit true sends the query as if the user pressed search.
        sheet<VacancySearchFragment>("searchBottomSheet").requireView()
            .findViewById<EmptySubmitSearchView>(R.id.vacancies_search_sv).setQuery(query, true)
    }

    @Test
    fun emptyListStatesShowForNothingFoundNoVacanciesAndNoInternet() {
        startApp(signedInAs = "sailor@example.com")
        waitUntil("first page") { shownVacancies().size == 10 }
        search("zzz")
        waitUntil("nothing found") { shown(R.id.vacancies_search_no_found_cnsl) }
        assertEquals("Nothing was found for \"zzz\"", text(R.id.vacancies_search_no_found_description_tv))

        // The nothing-found state's action is tapped before the filter is applied; afterwards that
        // state must be gone.
        click(R.id.vacancies_search_no_found_action_btn)
        click(R.id.vacancies_filter_iv)
        val filter = sheet<VacancyFilterDialog>("filterBottomSheet").requireView()
        filter.findViewById<View>(R.id.vacancies_filter_status_dropdown).performClick()
        // Filtering on Approved yields no vacancies from the backend.
        pick("filterStatusBottomSheet", "Approved")
        filter.findViewById<View>(R.id.vacancies_filter_confirm_tv).performClick()
        waitUntil("no vacancies") { shown(R.id.vacancies_no_vacancies_cnsl) && !shown(R.id.vacancies_search_no_found_cnsl) }

        // With the backend stopped, the retry fails and the screen turns to the no-internet state.
        backend.stop()
        click(R.id.vacancies_no_vacancies_action_tv)
        waitUntil("no internet") { shown(R.id.vacancies_no_internet_cnsl) && !shown(R.id.vacancies_no_vacancies_cnsl) }
    }

    private fun <T : androidx.fragment.app.Fragment> sheet(tag: String): T {
        // Waits for the sheet's view, not just the fragment, so callers can use requireView at
        // once; the cast is unchecked because findFragmentByTag returns a plain Fragment.
        waitUntil("sheet $tag") { currentFragment().childFragmentManager.findFragmentByTag(tag)?.view != null }
        @Suppress("UNCHECKED_CAST")
        return currentFragment().childFragmentManager.findFragmentByTag(tag) as T
    }

    /** Taps the row with [label] in the picker sheet opened under [tag]. */
    private fun pick(tag: String, label: String) {
        val rows = sheet<DropdownBottomSheet>(tag).requireView().findViewById<RecyclerView>(R.id.vacancies_filter_dropdown_rv)
        // A row may be a TextView itself or hold one in item_dropdown_tv, and both forms match.
        waitUntil("row $label") { rows.children.any { (it as? TextView)?.text == label || it.findViewById<TextView>(R.id.item_dropdown_tv)?.text == label } }
        rows.children.first { it.findViewById<TextView>(R.id.item_dropdown_tv)?.text == label || (it as? TextView)?.text == label }.performClick()
        idle()
    }

    /** Each card on screen shows the vacancy the list holds at its place. */
    private fun cardsShowTheList(): Boolean = list().childCount > 0 && list().children.all { card ->
        card.findViewById<TextView>(R.id.item_vacancy_title).text == shownVacancies()[list().getChildAdapterPosition(card)].position
    }

    @Test
    fun searchReloadsWithTheQueryOffersItAgainAndBackClearsIt() {
        startApp(signedInAs = "sailor@example.com")
        waitUntil("first page") { shownVacancies().size == 10 }
        search("cook")
        // "cook" returns two vacancies, both Cook, and their cards must show them.
        waitUntil("search result") { shownVacancies().size == 2 && shownVacancies().all { it.position == "Cook" } && cardsShowTheList() }
        search("engineer") // a longer result than the cards shown
        waitUntil("second result") { shownVacancies().size > 2 && shownVacancies().all { "engineer" in (it.position + it.description).lowercase() } }
        waitUntil("its cards") { cardsShowTheList() }

        click(R.id.vacancies_search_iv)
        val search = sheet<VacancySearchFragment>("searchBottomSheet").requireView().findViewById<EmptySubmitSearchView>(R.id.vacancies_search_sv)
        // Typed without submitting, so the suggestion comes from the query stored earlier: "cook"
        // is the first row of the cursor.
        search.setQuery("coo", false)
        assertEquals("cook", search.suggestionsAdapter.cursor.run { moveToFirst(); getString(getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)) })
        (currentFragment().childFragmentManager.findFragmentByTag("searchBottomSheet") as VacancySearchFragment).dismiss()
        idle()

        // Back clears the search and reloads the full list without leaving the vacancies screen.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("full list again") { shownVacancies().size == 10 && shownVacancies().any { "engineer" !in (it.position + it.description).lowercase() } }
        waitUntil("its cards") { cardsShowTheList() }
        assertEquals(R.id.vacanciesFragment, activity.destination())
    }

    @Test
    fun filterSheetSendsPositionAndSortAndTheTrashResetsThem() {
        startApp(signedInAs = "sailor@example.com")
        waitUntil("first page") { shownVacancies().size == 10 }

        click(R.id.vacancies_filter_iv)
        val filter = sheet<VacancyFilterDialog>("filterBottomSheet").requireView()
        filter.findViewById<View>(R.id.vacancies_filter_position_dropdown).performClick()
        pick("filterPositionBottomSheet", "Chief Officer")
        // The picked position must appear in the sheet before it is confirmed.
        waitUntil("position shown") { filter.findViewById<TextView>(R.id.vacancies_filter_position_dropdown).text.toString() == "Chief Officer" }
        // The salary icon sets the sort, which the descending check below confirms.
        filter.findViewById<View>(R.id.vacancies_filter_salary_iv).performClick()
        idle()
        filter.findViewById<View>(R.id.vacancies_filter_confirm_tv).performClick()
        waitUntil("filtered list") { shownVacancies().isNotEmpty() && shownVacancies().all { it.position == "Chief Officer" } }
        val salaries = shownVacancies().map { it.salary.toDouble() }
        assertEquals(salaries.sortedDescending(), salaries)

        click(R.id.vacancies_filter_iv)
        // The trash resets the filter, and the full first page comes back.
        sheet<VacancyFilterDialog>("filterBottomSheet").requireView().findViewById<View>(R.id.vacancies_filter_trash_btn).performClick()
        waitUntil("unfiltered list") { shownVacancies().size == 10 && shownVacancies().any { it.position != "Chief Officer" } }
    }

    @Test
    fun aVacancyIdExtraOpensThatVacancyAndACardOpensItsDetail() {
        signIn("sailor@example.com")
        // Vacancy 7 is fetched through the API first so its title can be checked on the detail
        // screen.
        val seventh = NorlavoApiClient().apiService.getVacancy("7").execute().body()!!
        startApp(intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("vacancy_id", "7"))
        waitForDestination(R.id.vacancyFragment)
        waitUntil("vacancy 7") { text(R.id.vacancy_title_tv) == seventh.position }

        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the detail shows the list, and the test waits until the second card is bound.
        waitUntil("first page") { activity.destination() == R.id.vacanciesFragment && list().findViewHolderForAdapterPosition(1) != null }
        val second = shownVacancies()[1]
        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitForDestination(R.id.vacancyFragment)
        waitUntil("header") { text(R.id.vacancy_title_tv) == second.position }
        // The detail's pager holds three pages.
        assertEquals(3, view<ViewPager>(R.id.vacancy_vp).adapter!!.count)
        assertEquals(second.company.name, text(R.id.vacancy_company_tv))
    }

    private fun openVacancy(position: Int): Vacancy {
        waitUntil("card $position") { activity.destination() == R.id.vacanciesFragment && list().findViewHolderForAdapterPosition(position) != null }
        val vacancy = shownVacancies()[position]
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitForDestination(R.id.vacancyFragment)
        // The button is usable only when fully opaque, so the wait needs alpha 1 as well as
        // visibility.
        waitUntil("apply button") { shown(R.id.vacancy_apply_btn) && view<View>(R.id.vacancy_apply_btn).alpha == 1f }
        return vacancy
    }

    @Test
    fun applyWithoutAProfileLeadsToTheProfileEditor() {
        startApp(signedInAs = "sailor@example.com")
        openVacancy(0)
        // Without a profile the button asks for one, and tapping it opens the editor.
        assertEquals("Create a profile to apply", text(R.id.vacancy_apply_btn))

        click(R.id.vacancy_apply_btn)
        waitForDestination(R.id.meEditFragment)
    }

    @Test
    fun applyCountsDownCancelsOnASecondTapAndOtherwiseSendsTheApplication() {
        signIn("sailor@example.com")
        completeProfile()
        TokenStorage(RuntimeEnvironment.getApplication()).saveRefreshToken("", 0) // the session has ended: the app starts on login
        startApp()
        logIn("sailor@example.com", "secret1")
        // applicationRatio 1 means the app counts the profile made by completeProfile as complete.
        waitUntil("profile counted") { activity.getViewModel<MeViewModel>().applicationRatio == 1f }
        val vacancy = openVacancy(1)
        assertEquals("Apply", text(R.id.vacancy_apply_btn))
        // Frames now follow the clock, so the countdown takes its three seconds.
        ShadowChoreographer.setPaused(true)

        click(R.id.vacancy_apply_btn)
        // 1 or 2 on the timer means the countdown is running; the second tap cancels it.
        waitUntil("countdown") { text(R.id.vacancy_apply_timer_btn) in listOf("1", "2") }
        click(R.id.vacancy_apply_btn)
        waitUntil("apply again") { text(R.id.vacancy_apply_btn) == "Apply" }
        // Three seconds pass after the cancel and still no request reaches the server.
        idle(3000)
        assertEquals(null, backend.vacancyRequestStatus("sailor@example.com", vacancy.id))

        click(R.id.vacancy_apply_btn)
        waitUntil("sent") { backend.vacancyRequestStatus("sailor@example.com", vacancy.id) == "pending" }
        waitUntil("button") { text(R.id.vacancy_apply_btn) == "Sent" }
        // Once sent, the cancel link is hidden.
        assertFalse(shown(R.id.vacancy_apply_cancel_tv))
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on the list, the card's vacancy carries the pending status.
        waitUntil("card pending") { activity.destination() == R.id.vacanciesFragment && shownVacancies()[1].request_status?.status == "pending" }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun theFirstCardKeepsOneSwipeHintAndItsMarginOnADenseScreen() {
        startApp(signedInAs = "sailor@example.com")
        waitUntil("first page") { shownVacancies().size == 10 && list().findViewHolderForAdapterPosition(0) != null }
        val first = { list().findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup }
        assertEquals(activity.resources.getDimension(R.dimen.vacancies_first_vacancy_margin).toInt(), (first().layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        // The child count before the search is the reference; rebinding the first card must not
        // add another swipe hint.
        val parts = first().childCount

        search("cook") // the first card is bound again
        waitUntil("search result") { shownVacancies().size == 2 && cardsShowTheList() }
        assertEquals(parts, first().childCount)
    }

    @Test
    fun aGatewayPageInPlaceOfTheServersAnswerShowsNoInternetAndCrashesNothing() {
        signIn("sailor@example.com")
        // Null as the method makes every request to the vacancies path meet the gateway.
        backend.gatewayErrorFor(null, "vacancies")
        startApp(intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("vacancy_id", "7"))
        waitUntil("no internet") { shown(R.id.vacancies_no_internet_cnsl) }
        // Opening vacancy 7 from the extra fails too, and the view model posts the gateway status.
        waitUntil("vacancy 7 failed") { activity.getViewModel<VacanciesViewModel>().messageEvent.value == "Failure: Bad Gateway" }

        // Only the settings requests fail now, so the list loads while the autofill load fails.
        backend.gatewayErrorFor(null, "settings")
        restartApp()
        waitUntil("first page") { shownVacancies().size == 10 }
        waitUntil("autofill failed") { activity.getViewModel<VacanciesViewModel>().messageEvent.value == "Failure: Bad Gateway" }
    }

    @Test
    fun anApplicationAGatewayTurnsAwayShowsItsStatus() {
        signIn("sailor@example.com")
        completeProfile()
        startApp()
        waitUntil("profile counted") { activity.getViewModel<MeViewModel>().applicationRatio == 1f }
        val vacancy = openVacancy(1)
        // Applying sends a POST to the notifications path, which meets the gateway.
        backend.gatewayErrorFor("POST", "notifications")

        click(R.id.vacancy_apply_btn)
        waitUntil("failure shown") { ShadowToast.getTextOfLatestToast() == "Failure: Bad Gateway" }
        // The server records no request for the vacancy.
        assertEquals(null, backend.vacancyRequestStatus("sailor@example.com", vacancy.id))
    }

    @Test
    fun theSheetsAndTheVacancyPagesComeBackWhenTheScreenTurns() {
        startApp(signedInAs = "sailor@example.com")
        waitUntil("first page") { shownVacancies().size == 10 }
        click(R.id.vacancies_search_iv)
        click(R.id.vacancies_filter_iv)
        sheet<VacancyFilterDialog>("filterBottomSheet").requireView().findViewById<View>(R.id.vacancies_filter_status_dropdown).performClick()
        idle()
        // Three sheets are open when the screen turns; finding and dismissing each by tag
        // afterwards shows all of them came back.
        rotate()
        sheet<DropdownBottomSheet>("filterStatusBottomSheet").dismiss()
        sheet<VacancySearchFragment>("searchBottomSheet").dismiss()
        sheet<VacancyFilterDialog>("filterBottomSheet").dismiss()
        idle()

        val vacancy = openVacancy(0)
        // Page 2 of the detail holds the description; after the turn it must still show the same
        // vacancy.
        view<ViewPager>(R.id.vacancy_vp).currentItem = 2
        idle()
        rotate()
        waitUntil("the pages") { text(R.id.vacancy_additional_page_description_tv) == vacancy.description && text(R.id.vacancy_title_tv) == vacancy.position }
    }
}
