/*
 * Drives the application form end to end. Server state is prepared through the API (an account, a
 * profile, optionally complete with entries) before the app starts. Tests then navigate through
 * the screens, type, pick from bottom sheets and swipe list rows. Results are checked in three
 * places: the form JSON that BackendStub keeps for the account, the Room DAOs resolved from the
 * app's Koin graph, and the views. Helpers that read the server re-fetch the form on every call,
 * so a waitUntil over them sees each change as it lands. The last test holds the main looper back
 * to control the order in which two delete answers are handled.
 */
package com.sydatix.norlavo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.database.dao.ApplicationCrewAgencyRepository
import app.database.dao.ApplicationEducationRepository
import app.database.dao.ApplicationVesselRepository
import app.filter.dropdown.DropdownBottomSheet
import app.filter.dropdown.InfoItem
import app.network.auth.NorlavoApiClient
import app.ui.me.ApplicationInfoAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.norlavo.app.ui.me.application.ApplicationViewModel
import com.sydatix.norlavo.database.entity.ApplicationCrewAgencyEntity
import com.sydatix.norlavo.database.entity.ApplicationVesselEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 24: the application form, from the app's start: the profile's tab, the seven pages, their lists. */
class ApplicationFormJobsTest : AppJobsTest() {
    /**
     * The account every test signs in as, and whose form on the server the helpers below read.
     */
    private val email = "sailor@example.com"

    /**
     * Fetched fresh from the stub on every call, never cached, so repeated checks observe new
     * writes.
     */
    private fun form(): JsonObject = backend.seaman(email).getAsJsonObject("application_form")

    private fun entries(part: String): JsonArray = form().getAsJsonArray(part)

    /** The values of [keys] in the form on the server. */
    private fun saved(vararg keys: String): List<String> = form().let { f -> keys.map { f.get(it).asString } }

    /** The values of [keys] in the one entry of [part] on the server. */
    private fun sent(part: String, vararg keys: String): List<String> = entries(part).single().asJsonObject.let { e -> keys.map { e.get(it).asString } }

    /** Starts the app signed in with a profile, and goes to the profile screen by the avatar. */
    private fun openProfile() {
        // No account is passed here: callers sign in and create the profile beforehand, because
        // the app picks its start screen at launch.
        startApp()
        waitUntil("greeting") { shown(R.id.vacancies_user_tv) }
        click(R.id.vacancies_avatar_iv)
        waitForDestination(R.id.meFragment)
    }

    /** A fresh profile's form, opened from the profile's add button, at page [page] (its dot tapped). */
    private fun openNewForm(page: Int = 0) {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        openProfile()
        waitUntil("add button") { shown(R.id.me_applications_empty_add_fab) }
        click(R.id.me_applications_empty_add_fab)
        waitForDestination(R.id.applicationFragment)
        // Selecting a dot tab moves the pager, but only asynchronously, hence the wait on
        // currentItem.
        view<TabLayout>(R.id.me_application_dots_indicator).getTabAt(page)!!.select()
        waitUntil("page $page") { page() == page }
    }

    /**
     * The adapter mixes section titles as Strings with InfoItem rows, and tests filter the list by
     * type.
     */
    private fun tab(): List<Any> = (view<RecyclerView>(R.id.me_application_rv).adapter as ApplicationInfoAdapter).items.toList()

    private fun page(): Int = view<ViewPager2>(R.id.me_application_vp).currentItem

    /** Taps the host's action button ("save and next", "next") and waits for page [to]. */
    private fun saveAndNext(to: Int) {
        click(R.id.me_application_action_btn)
        waitUntil("page $to") { page() == to }
    }

    private fun error(til: Int): String? = view<TextInputLayout>(til).error?.toString()

    /** Taps the row with [label] in the picker sheet opened under [tag] (in any fragment manager). */
    private fun pick(tag: String, label: String) {
        // The sheet may be shown from a nested fragment, so every child fragment manager is
        // searched depth-first by tag.
        fun find(fm: FragmentManager): Fragment? = fm.findFragmentByTag(tag) ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        waitUntil("sheet $tag") { find(activity.supportFragmentManager)?.view != null }
        val rows = (find(activity.supportFragmentManager) as DropdownBottomSheet).requireView().findViewById<RecyclerView>(R.id.vacancies_filter_dropdown_rv)
        // A row is either a bare TextView or a layout holding item_dropdown_tv. Rows fill in
        // asynchronously, hence the wait that follows.
        fun row() = rows.children.firstOrNull { (it as? TextView ?: it.findViewById(R.id.item_dropdown_tv))?.text == label }
        waitUntil("row $label") { row() != null }
        row()!!.performClick()
        idle()
    }

    /** Opens the picker of [dropdown] and picks [label] in it. */
    private fun choose(dropdown: Int, label: String, tag: String = "bottomSheetPicker") {
        click(dropdown)
        pick(tag, label)
    }

    /**
     * Only the rows currently attached to the RecyclerView are read. The add row has no name view,
     * so it drops out.
     */
    private fun rows(list: Int): List<String> = view<RecyclerView>(list).children
        .mapNotNull { it.findViewById<TextView>(R.id.me_application_norlavo_list_name_tv)?.text?.toString() }.toList()

    /** On a new form's list page [page], taps the list's add row. */
    private fun addEntry(page: Int, list: Int) {
        openNewForm(page)
        // The add row is recognised by the add view it contains, not by its position in the list.
        view<RecyclerView>(list).children.first { it.findViewById<View>(R.id.me_application_vessel_add_consl) != null }
            .findViewById<View>(R.id.me_application_vessel_add_consl).performClick()
        idle()
    }

    private fun editRow(list: Int, position: Int) {
        // Throws if that position is not laid out, so the row has to be on screen.
        view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.me_application_norlavo_list_edit_iv).performClick()
        idle()
    }

    /** Swipes the row left, as the list's ItemTouchHelper reports it, and confirms the dialog. */
    private fun swipeAndConfirmDelete(list: Int, position: Int, idling: Boolean = true) {
        val rv = view<RecyclerView>(list)
        // ItemTouchHelper attaches itself as an item decoration, which is how it is found. Exactly
        // one must be present.
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The callback is read by reflection and onSwiped is called directly. This produces the
        // swipe outcome without simulating a touch gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(rv.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
        // With idling false, nothing the swipe or the confirm posts to the main thread runs yet.
        // The caller decides when it does.
        if (idling) idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.modal_dialog_ok_tv).performClick()
        if (idling) idle()
    }

    /** In the open entry types [value] into [field] and saves; the server's [part] and Room ([room]) follow; then swipes it away. */
    private fun changeThenDelete(list: Int, field: Int, save: Int, part: String, key: String, value: String, room: () -> List<String>) {
        type(field, value)
        click(save)
        // The change counts only once both the server entry and the Room rows hold the new value.
        waitUntil("changed") { sent(part, key) == listOf(value) && offMain(room) == listOf(value) }
        swipeAndConfirmDelete(list, 0)
        // The deletion must show up on the server, in the list's rows and in Room.
        waitUntil("deleted") { entries(part).size() == 0 && rows(list).isEmpty() && offMain(room).isEmpty() }
    }

    /** A complete profile whose form has an education, a vessel and the crew agencies [agencies], opened on the profile screen. */
    private fun openFilledProfile(vararg agencies: String = arrayOf("Marlow Navigation")) {
        signIn(email)
        completeProfile()
        NorlavoApiClient().apiService.run {
            // The form id is read again on every call, so the entries land on the form that
            // completeProfile set up.
            storeVessel(form().get("id").asString, ApplicationVesselEntity("", "Nordic Star", 4, 3, "Wartsila", 2, "2020-02-01", "2020-10-01", "Nordic Shipping", "2008", "Marlow", "45000", "12000")).execute()
            agencies.forEach { storeAgency(form().get("id").asString, ApplicationCrewAgencyEntity("", it, "Limassol", "Cyprus", "+35725882000", "Anna Ivanova")).execute() }
        }
        openProfile()
    }

    /** From the profile's tab, opens the form by its edit icon at page [page]. */
    private fun editFormAt(page: Int) {
        waitUntil("edit icon") { shown(R.id.me_application_main_info_edit_iv) }
        click(R.id.me_application_main_info_edit_iv)
        waitForDestination(R.id.applicationFragment)
        view<TabLayout>(R.id.me_application_dots_indicator).getTabAt(page)!!.select()
        waitUntil("page $page") { page() == page }
    }

    @Test
    fun theProfileTabShowsTheFormBySectionsAndItsEditIconOpensTheForm() {
        openFilledProfile()
        // Physical state appears as a section title even though no row of it is checked below.
        waitUntil("tab filled") { tab().filterIsInstance<String>() == listOf("Main information", "Physical state", "Education", "Sea-going experience", "Crew agencies") }
        val info = tab().filterIsInstance<InfoItem>().associate { it.title to it.info }
        // associate keeps the last info for a repeated title. A title that is not shown gives null
        // and fails the comparison.
        assertEquals(listOf("Ivan Petrenko", "01.05.1990", "Ukraine", "Odesa National Maritime University", "Chief Officer", "Limassol"),
            listOf("Full name:", "Date of birth:", "Citizenship:", "Navigation:", "Oil Tanker:", "Marlow Navigation:").map { info[it] })

        click(R.id.me_application_main_info_edit_iv)
        waitForDestination(R.id.applicationFragment)
    }

    @Test
    fun applyingWithAnUnfilledFormOpensTheForm() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        startApp()
        val list = view<RecyclerView>(R.id.vacancies_rv)
        waitUntil("a card") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitForDestination(R.id.vacancyFragment)
        // Being shown is not enough: the button must also be fully opaque before it is tapped.
        waitUntil("apply button") { shown(R.id.vacancy_apply_btn) && view<View>(R.id.vacancy_apply_btn).alpha == 1f }
        click(R.id.vacancy_apply_btn)
        waitForDestination(R.id.applicationFragment)
        // Reaching page 1 proves that the form opened from apply behaves like the one opened from
        // the profile.
        saveAndNext(to = 1)
    }

    @Test
    fun mainInfoChecksDatesKeepsTypingAcrossPickersSavesAndShowsServerErrors() {
        openNewForm()
        // Month 13 fails the local date check, so no request is sent. That is why the error can be
        // asserted right after the tap, without waiting.
        type(R.id.me_application_main_info_birth_date_et, "01.13.1990")
        type(R.id.me_application_main_info_readiness_et, "01.01.2027")
        click(R.id.me_application_action_btn)
        assertEquals("Enter the date as dd.mm.yyyy", error(R.id.me_application_main_info_birth_date_til))

        // This date is well formed, so it passes locally, and the rejection comes from the server.
        // The page stays at 0.
        type(R.id.me_application_main_info_birth_date_et, "01.01.2090")
        click(R.id.me_application_action_btn)
        waitUntil("server error") { error(R.id.me_application_main_info_birth_date_til) == "The birth date must be a date before today." }
        assertEquals(0, page())

        // Eight bare digits are formatted into dd.mm.yyyy as they are typed.
        type(R.id.me_application_main_info_birth_date_et, "01051990")
        assertEquals("01.05.1990", text(R.id.me_application_main_info_birth_date_et))
        type(R.id.me_application_main_info_home_address_et, "Odesa, Pushkinska 1")
        type(R.id.me_application_main_info_minimum_et, "3000")
        choose(R.id.me_application_main_info_citizenship_dropdown, "Poland", "applicationCityBottomSheet")
        choose(R.id.me_application_main_info_marital_status_dropdown, "married", "applicationMaritalStatusBottomSheet")
        // The address typed before the two pickers opened is still there afterwards.
        assertEquals("Odesa, Pushkinska 1", text(R.id.me_application_main_info_home_address_et))
        saveAndNext(to = 1)
        // Dates reach the server as yyyy-mm-dd, and the picked citizenship is stored as its id,
        // not its label.
        assertEquals(listOf("1990-05-01", "2027-01-01", "2", "married", "Odesa, Pushkinska 1", "3000"),
            saved("birth_date", "readiness", "citizenship", "marital_status", "address", "salary_min"))
    }

    @Test
    fun physicalStateSavesMeasuresAndPickedColoursAndShowsTheShoesError() {
        openNewForm(page = 1)
        type(R.id.me_application_physical_state_height_et, "182")
        type(R.id.me_application_physical_state_weight_et, "80")
        // This size is outside the server's allowed range, so only the server flags it. The other
        // fields are valid.
        type(R.id.me_application_physical_state_shoes_et, "60")
        choose(R.id.me_application_physical_state_clothes_dropdown, "L", "applicationClothesBottomSheet")
        choose(R.id.me_application_physical_state_hair_color_dropdown, "Brown", "applicationHairColorBottomSheet")
        choose(R.id.me_application_physical_state_eye_color_dropdown, "Blue", "applicationEyeColorBottomSheet")
        click(R.id.me_application_action_btn)
        waitUntil("shoes error") { error(R.id.me_application_physical_state_shoes_til) == "The shoes must be between 35 and 50." }

        type(R.id.me_application_physical_state_shoes_et, "43")
        saveAndNext(to = 2)
        // The picked hair and eye colours are saved as ids, and both happen to be "2".
        assertEquals(listOf("182", "80", "43", "L", "2", "2"), saved("height", "weight", "shoes", "clothes", "hair_color", "eye_color"))
    }

    @Test
    fun educationsAreAddedCheckedEditedAndDeletedOnTheServerAndInRoom() {
        val list = R.id.me_application_education_rv
        // This is the same repository instance the app uses, taken from its Koin graph.
        val room = KoinJavaComponent.get(ApplicationEducationRepository::class.java)
        addEntry(2, list)
        // Saving an empty entry fails locally with two different messages: empty text for the
        // city, no pick for the institution.
        click(R.id.me_application_education_save_btn)
        assertEquals("This field must not be empty", error(R.id.me_application_education_city_til))
        assertEquals("Select an item from the list", error(R.id.me_application_educational_institution_til))

        choose(R.id.me_application_education_institution_dropdown, "Kherson State Maritime Academy")
        // The speciality sheet is shown under its own tag, not the default one.
        choose(R.id.me_application_education_speciality_dropdown, "Port Operations", "meFleetBottomSheet")
        type(R.id.me_application_education_city_et, "Kherson")
        click(R.id.me_application_education_save_btn)
        waitUntil("row") { rows(list) == listOf("Kherson State Maritime Academy") }
        // The institution and speciality reach the server as ids, here "2" and "4".
        assertEquals(listOf("2", "4"), sent("education", "institution", "speciality"))
        assertEquals(listOf("Kherson"), offMain { room.getAll() }.map { it.city })

        editRow(list, 0)
        // Opening the row again shows the picked speciality's label, not its id.
        assertEquals("Port Operations", text(R.id.me_application_education_speciality_dropdown))
        changeThenDelete(list, R.id.me_application_education_city_et, R.id.me_application_education_save_btn, "education", "city", "Odesa") { room.getAll().map { it.city } }
    }

    @Test
    fun vesselsAreAddedWithTheirFieldsInPlaceEditedAndDeleted() {
        val list = R.id.me_application_sea_going_exp_rv
        addEntry(3, list)
        type(R.id.me_application_sea_going_exp_name_et, "Nordic Star")
        choose(R.id.me_application_sea_going_exp_flag_dropdown, "Malta")
        choose(R.id.me_application_sea_going_exp_type_dropdown, "Oil Tanker")
        choose(R.id.me_application_sea_going_exp_engine_dropdown, "Wartsila")
        choose(R.id.me_application_sea_going_exp_rank_dropdown, "Chief Officer")
        type(R.id.me_application_sea_going_exp_from_et, "01.02.2020")
        // Month 13 in the end date must block the save locally.
        type(R.id.me_application_sea_going_exp_till_et, "01.13.2020")
        type(R.id.me_application_sea_going_exp_ship_owner_et, "Nordic Shipping")
        type(R.id.me_application_sea_going_exp_dwt_et, "45000")
        type(R.id.me_application_sea_going_exp_hp_et, "12000")
        type(R.id.me_application_sea_going_exp_year_et, "2008")
        type(R.id.me_application_sea_going_exp_crew_agency_et, "Marlow")
        click(R.id.me_application_sea_going_exp_save_btn)
        assertEquals("Enter the date as dd.mm.yyyy", error(R.id.me_application_sea_going_exp_till_til))

        type(R.id.me_application_sea_going_exp_till_et, "01.10.2020")
        click(R.id.me_application_sea_going_exp_save_btn)
        waitUntil("row") { rows(list) == listOf("Nordic Star") }
        // The picked flag, type, engine and rank reach the server as values of their pickers, and
        // both dates are sent as yyyy-mm-dd.
        assertEquals(listOf("Nordic Star", "4", "3", "Wartsila", "2", "2020-02-01", "2020-10-01", "Nordic Shipping", "45000", "12000", "2008", "Marlow"),
            sent("experience", "vessel_name", "flag", "type", "engine", "rank", "date_from", "date_till", "shipowner", "dwt", "hp", "vessel_year", "crew_agency"))
        val dao = KoinJavaComponent.get(ApplicationVesselRepository::class.java).applicationVesselDao
        // The DAO is queried off the main thread, where Room allows it.
        assertEquals(listOf("45000"), offMain { dao.get() }.map { it.dwt })

        editRow(list, 0)
        changeThenDelete(list, R.id.me_application_sea_going_exp_dwt_et, R.id.me_application_sea_going_exp_save_btn, "experience", "dwt", "46000") { dao.get().map { it.dwt } }
    }

    @Test
    fun crewAgenciesAreAddedWithTheirFieldsInPlaceEditedAndDeleted() {
        val list = R.id.me_application_crew_agency_rv
        val dao = KoinJavaComponent.get(ApplicationCrewAgencyRepository::class.java).applicationCrewAgencyDao
        addEntry(4, list)
        type(R.id.me_application_crew_agency_name_et, "Marlow Navigation")
        click(R.id.me_application_crew_agency_save_btn)
        assertEquals("This field must not be empty", error(R.id.me_application_crew_agency_phone_til))

        type(R.id.me_application_crew_agency_city_et, "Limassol")
        type(R.id.me_application_crew_agency_country_et, "Cyprus")
        type(R.id.me_application_crew_agency_phone_et, "+35725882000")
        type(R.id.me_application_crew_agency_contact_person_et, "Anna Ivanova")
        click(R.id.me_application_crew_agency_save_btn)
        waitUntil("row") { rows(list) == listOf("Marlow Navigation") }
        assertEquals(listOf("Marlow Navigation", "Limassol", "Cyprus", "+35725882000", "Anna Ivanova"),
            sent("crew_agencies", "name", "city", "country", "phone", "contact_person"))

        editRow(list, 0)
        changeThenDelete(list, R.id.me_application_crew_agency_city_et, R.id.me_application_crew_agency_save_btn, "crew_agencies", "city", "Odesa") { dao.get().map { it.city } }
    }

    @Test
    fun theListPagesLeadOnAdditionalInfoIsSavedAndAPickedCroppedPhotoIsUploaded() {
        openNewForm(page = 2)
        // Pages 2 to 4 are lists, and "next" moves on from them even with no entries. Page 5 holds
        // the free text.
        for (next in 3..5) saveAndNext(to = next)
        type(R.id.me_application_additional_info_et, "Ready for long contracts")
        saveAndNext(to = 6)
        assertEquals(listOf("Ready for long contracts"), saved("additional_info"))

        // On the last page, the action first opens the cropper. After a crop, the same button
        // reads "Save photo", and a second tap uploads the photo and returns to the profile.
        click(R.id.me_application_action_btn)
        pickPhotoInCropper()
        assertEquals("Save photo", text(R.id.me_application_action_btn))

        click(R.id.me_application_action_btn)
        waitForDestination(R.id.meFragment)
        // The stub stores the upload under the path saved in the form's photo field. Non-empty
        // bytes prove the file arrived.
        assertTrue(backend.file(form().get("photo").asString).isNotEmpty())
    }

    @Test
    fun aGatewayPageInPlaceOfTheServersErrorKeepsTheFormAndItsEntries() {
        openFilledProfile()
        // From here on, requests matched by "application-forms" get a gateway page. The reload
        // message carries a "Failure: " prefix, while the save message is bare.
        backend.gatewayErrorFor(null, "application-forms")
        editFormAt(0)
        val model = ViewModelProvider(activity)[ApplicationViewModel::class.java]
        waitUntil("the form's reload fails") { model.messageEvent.value == "Failure: Bad Gateway" }
        click(R.id.me_application_action_btn)
        waitUntil("the save fails") { model.messageEvent.value == "Bad Gateway" }
        assertEquals(0, page())

        // On each list page, a failing delete and then a failing save must both be reported by a
        // toast, with the row left in place.
        for ((page, list, save) in listOf(Triple(2, R.id.me_application_education_rv, R.id.me_application_education_save_btn),
                Triple(3, R.id.me_application_sea_going_exp_rv, R.id.me_application_sea_going_exp_save_btn),
                Triple(4, R.id.me_application_crew_agency_rv, R.id.me_application_crew_agency_save_btn))) {
            view<TabLayout>(R.id.me_application_dots_indicator).getTabAt(page)!!.select()
            waitUntil("page $page") { page() == page && rows(list).size == 1 }
            // Clearing the toasts makes sure the toast matched below comes from this iteration,
            // not from an earlier page.
            ShadowToast.reset()
            swipeAndConfirmDelete(list, 0)
            waitUntil("the delete fails") { ShadowToast.getTextOfLatestToast() == "Error while Deleting. Try again later." }
            editRow(list, 0)
            click(save)
            waitUntil("the save fails") { ShadowToast.getTextOfLatestToast() == "Error while saving. Try again later." }
        }
        backend.gatewayErrorFor(null, null)
        // One entry per list on the server proves that none of the failed deletes or saves changed
        // it.
        assertEquals(listOf(1, 1, 1), listOf("education", "experience", "crew_agencies").map { entries(it).size() })
    }

    @Test
    fun twoAgenciesDeletedBeforeTheFirstAnswerIsHandledGoFromRoomAsOnTheServer() {
        // Three agencies are added. Rows 0 and 1 are deleted below, which leaves the third.
        openFilledProfile("Marlow Navigation", "Columbia Shipmanagement", "V.Ships")
        editFormAt(4)
        val list = R.id.me_application_crew_agency_rv
        val dao = KoinJavaComponent.get(ApplicationCrewAgencyRepository::class.java).applicationCrewAgencyDao
        waitUntil("rows") { rows(list).size == 3 }
        /** Waits for [done] without running the main looper, or running one of its tasks at a time with [step]. */
        fun hold(what: String, step: () -> Unit = {}, done: () -> Boolean) {
            // This counts wall time and fails through an assertion. Without a step, the main
            // looper never runs, so the app's callbacks stay queued while the test waits.
            val end = System.currentTimeMillis() + 10000
            while (!done()) { assertTrue("timed out waiting for $what", System.currentTimeMillis() < end); step(); Thread.sleep(10) }
        }
        // Neither swipe idles, so both delete requests go out before the main thread handles
        // either answer.
        swipeAndConfirmDelete(list, 0, idling = false)
        swipeAndConfirmDelete(list, 1, idling = false)
        // Both deletions reach the server while the app has not yet handled anything on the main
        // thread.
        hold("both deleted on the server") { entries("crew_agencies").size() == 1 }
        // The first answer is handled, and its local delete and reload done, before the second.
        val adapter = view<RecyclerView>(list).adapter!!
        // Main-looper tasks run one per round, and the loop stops at the first one that brings the
        // count to 3. Anything posted later stays queued.
        hold("the first answer", { shadowOf(Looper.getMainLooper()).runOneTask() }) { adapter.itemCount == 3 }
        // The first local Room delete is awaited here without running the looper any further.
        hold("the first local delete") { offMain { dao.get() }.size == 2 }
        Thread.sleep(200)
        // Now the looper runs freely, and the second answer must remove its own row from Room as
        // well.
        waitUntil("both deleted") { offMain { dao.get() }.size == 1 }
        // Only the third agency remains, as on the server.
        assertEquals(listOf("V.Ships"), offMain { dao.get() }.map { it.name })
    }
}
