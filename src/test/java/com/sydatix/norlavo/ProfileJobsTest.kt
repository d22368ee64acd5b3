/*
 * Drives the seaman's profile end to end through the running app and the in-process backend:
 * opening it from the vacancies avatar, creating one from the empty screen, viewing it, editing it
 * and signing out. Each test starts the app signed in, waits until the vacancies screen has synced
 * its picker lists, then taps through the screens. It checks both the views and what the backend
 * stored. All helpers use one email, so backend.seaman, sessionCount and the token store all refer
 * to the same account. Picker rows live inside child bottom sheets found by tag, so a sheet must
 * be open and laid out before a row in it can be tapped.
 */
package com.sydatix.norlavo

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.database.dao.NorlavoStore
import app.ui.common.TokenStorage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.ui.me.MeEditFragment
import com.sydatix.norlavo.ui.vacancies.VacanciesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 23: the seaman's profile from the vacancies screen's avatar: create, view, edit, sign out. */
class ProfileJobsTest : AppJobsTest() {
    /**
     * The single account every test here signs in with; backend lookups such as seaman and
     * sessionCount are keyed on it.
     */
    private val email = "sailor@example.com"

    /**
     * Null when the layout shows no error; toString turns the CharSequence into a String so
     * assertEquals can compare it with resource strings.
     */
    private fun error(id: Int): String? = view<TextInputLayout>(id).error?.toString()

    /** Waits for the vacancies screen to store the lists and know whether there is a profile, then taps the avatar. */
    private fun openProfile(destination: Int) {
        // The greeting must be visible exactly when the profile screen is the expected target (and
        // hidden for the empty screen), so the tap waits until that state matches as well as until
        // the autofill lists are synced and the avatar is shown.
        waitUntil("vacancies") { (currentFragment() as? VacanciesFragment)?.vacanciesModel?.autofillSynced?.value == true &&
            shown(R.id.vacancies_avatar_iv) && shown(R.id.vacancies_user_tv) == (destination == R.id.meFragment) }
        click(R.id.vacancies_avatar_iv)
        waitForDestination(destination)
    }

    /** Opens the picker sheet of [field] and taps [label] in it. */
    private fun pick(field: Int, tag: String, label: String) {
        click(field)
        // Looked up afresh on every call rather than captured, because the sheet, its RecyclerView
        // and its rows may not exist on the first look; it returns null until a row whose
        // item_dropdown_tv text equals label is laid out.
        fun row() = (currentFragment().childFragmentManager.findFragmentByTag(tag)?.view?.findViewById<RecyclerView>(R.id.vacancies_filter_dropdown_rv))
            ?.children?.firstOrNull { it.findViewById<TextView>(R.id.item_dropdown_tv)?.text == label }
        waitUntil("$label in $tag") { row() != null }
        // The non-null assertion holds because the wait just found the row; the idle afterwards
        // lets the pick close the sheet and update the field before the next step.
        row()!!.performClick()
        idle()
    }

    /** Taps the photo, picks an image in the cropper stand-in and hands its crop back, as the system does. */
    private fun cropPhoto() {
        click(R.id.me_edit_photo_iv)
        pickPhotoInCropper()
    }

    /** A profile made earlier, opened in the editor from the profile screen. */
    private fun openEditor() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        startApp()
        openProfile(R.id.meFragment)
        click(R.id.me_edit_iv)
        waitForDestination(R.id.meEditFragment)
        // The editing tests type over these fields, so they wait until the form is filled from the
        // stored profile; otherwise the loaded values could land after the typing and replace it.
        waitUntil("the stored profile") { text(R.id.me_edit_city_et) == "Odesa" && text(R.id.me_edit_english_dropdown) == "Elementary" }
    }

    /** Confirms the sign-out dialog; the login screen opens with the server's message, the session and tokens gone. */
    private fun signOutConfirmed(button: Int) {
        // Reset so that the toast check at the end reads only the message this sign-out posted,
        // not one left from an earlier step.
        ShadowToast.reset()
        click(button)
        // Taps OK in the most recent dialog, so the sign-out button is expected to open the
        // confirmation modal and nothing else may open a dialog after it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.modal_dialog_ok_tv).performClick()
        waitForDestination(R.id.loginFragment)
        val tokens = TokenStorage(RuntimeEnvironment.getApplication())
        // Both tokens are gone from TokenStorage and the server holds zero sessions for the
        // account, so the app ended the session on the server as well as dropping it locally.
        assertEquals(listOf(null, null, 0), listOf(tokens.getAccessToken(), tokens.getRefreshToken(), backend.sessionCount(email)))
        assertEquals("Successfully logged out.", ShadowToast.getTextOfLatestToast())
    }

    /** The seaman the server stored, in the form's order (position, fleet and English as ids). */
    private fun seaman(): List<String> = backend.seaman(email)!!.let { s ->
        listOf("first_name", "last_name", "phone", "city", "position", "fleet", "english").map { s.get(it).asString }
    }

    /**
     * Signed in without a profile, the avatar leads to the empty screen; from there the test
     * passes through form checks, a server validation error and a gateway failure before a create
     * succeeds.
     */
    @Test
    fun withoutAProfileTheEmptyScreenCreatesOneCheckingTheFieldsAndShowingTheServersError() {
        startApp(signedInAs = email)
        openProfile(R.id.meEmptyFragment)
        click(R.id.me_empty_create_seamen_tv)
        waitForDestination(R.id.meEditFragment)

        // The errors are read straight after the click with no wait, so they come from the form's
        // own checks: the required warning on the four text fields and the select-an-item message
        // on the three pickers.
        click(R.id.me_edit_save_btn)
        val required = activity.getString(R.string.me_empty_warning)
        val select = activity.getString(R.string.me_select_item)
        assertEquals(listOf(required, required, required, required, select, select, select),
            listOf(R.id.me_edit_first_name_layout, R.id.me_edit_second_name_layout, R.id.me_edit_phone_layout, R.id.me_edit_city_layout,
                R.id.me_edit_position_dropdown_layout, R.id.me_edit_fleet_dropdown_layout, R.id.me_edit_english_dropdown_layout).map { error(it) })

        type(R.id.me_edit_first_name_et, "Ivan")
        type(R.id.me_edit_second_name_et, "Petrenko")
        // "12" passes the form's checks but not the server's, so the phone error awaited below
        // comes from the server's reply.
        type(R.id.me_edit_phone_et, "12")
        type(R.id.me_edit_city_et, "Odesa")
        pick(R.id.me_edit_position_dropdown, "mePositionBottomSheet", "Chief Officer")
        pick(R.id.me_edit_fleet_dropdown, "meFleetBottomSheet", "Tanker")
        pick(R.id.me_edit_english_dropdown, "meEnglishBottomSheet", "Advanced")
        cropPhoto()
        click(R.id.me_edit_save_btn)
        waitUntil("the server's error") { error(R.id.me_edit_phone_layout) == "The phone format is invalid." }
        // The rejected request left no seaman on the server.
        assertNull(backend.seaman(email))

        type(R.id.me_edit_phone_et, "+380501112233")
        // The backend now answers POSTs to the seamen path with a gateway page; the app shows that
        // page's status as a toast.
        backend.gatewayErrorFor("POST", "seamen")
        click(R.id.me_edit_save_btn)
        waitUntil("the gateway's status") { ShadowToast.getTextOfLatestToast() == "Bad Gateway" }
        // Nulls clear the injected failure, so the next save reaches the server.
        backend.gatewayErrorFor(null, null)
        click(R.id.me_edit_save_btn)
        waitForDestination(R.id.meFragment)
        // Pickers send ids, so Chief Officer, Tanker and Advanced arrive as 2, 3 and 4 in the
        // order seaman() reads the fields.
        assertEquals(listOf("Ivan", "Petrenko", "+380501112233", "Odesa", "2", "3", "4"), seaman())
        // The photo field holds a key the backend resolves to a stored file, which shows the
        // cropped image went up with the form.
        assertNotNull(backend.file(backend.seaman(email)!!.get("photo").asString))
        waitUntil("the new profile") { text(R.id.me_name_tv) == "Ivan Petrenko" && text(R.id.me_position_tv) == "Chief Officer" }
        // The wait ends only once the avatar holds a BitmapDrawable, not some other kind of
        // drawable.
        waitUntil("the photo") { view<ImageView>(R.id.me_avatar_iv).drawable is BitmapDrawable }
    }

    /**
     * createProfile stores Master, Bulk Carrier and Elementary, which the screen must show as
     * names taken from the lists.
     */
    @Test
    fun theProfileShowsTheNamesFromTheListsTheCompletenessAndThreeTabs() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        startApp()
        openProfile(R.id.meFragment)
        // The English name appears only after the lists are read, so the wait also covers a
        // non-empty English label.
        waitUntil("header") { text(R.id.me_name_tv) == "Ivan Petrenko" && text(R.id.me_english_tv).isNotEmpty() }
        assertEquals(listOf("Master", "Bulk Carrier", "Elementary"), listOf(R.id.me_position_tv, R.id.me_fleet_tv, R.id.me_english_tv).map { text(it) })
        // Name and phone count in full; the form and the required certificates are not filled in yet.
        waitUntil("completeness") { text(R.id.me_completeness_percent_tv) == "33%" }
        // The progress bar must carry the same number as the label.
        assertEquals(33, view<ProgressBar>(R.id.me_completeness_pb).progress)
        val tabs = view<TabLayout>(R.id.me_files_tabs)
        // The tab titles sit in custom views, so they are read from each tab's customView TextView
        // and not from the tab's text.
        assertEquals(listOf("Application", "Certificates", "Reviews"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
    }

    @Test
    fun editingSendsTheChangedFieldsAndTheProfileShowsThem() {
        openEditor()

        type(R.id.me_edit_first_name_et, "Petro")
        type(R.id.me_edit_city_et, "Kherson")
        pick(R.id.me_edit_fleet_dropdown, "meFleetBottomSheet", "Container")
        pick(R.id.me_edit_english_dropdown, "meEnglishBottomSheet", "Fluent")
        click(R.id.me_edit_save_btn)
        waitForDestination(R.id.meFragment)
        // Last name, phone and position (1, Master) stay as createProfile made them; Container and
        // Fluent arrive as fleet id 2 and English id 5.
        assertEquals(listOf("Petro", "Petrenko", "+380501112233", "Kherson", "1", "2", "5"), seaman())
        waitUntil("the changes") { text(R.id.me_name_tv) == "Petro Petrenko" && text(R.id.me_fleet_tv) == "Container" && text(R.id.me_english_tv) == "Fluent" }
    }

    /**
     * The editor is filled from a stored profile, so a save passes the form's checks and reaches
     * the gateway failure.
     */
    @Test
    fun theEditorShowsAGatewaysStatusAndAsksForAPickBeforeTheListsHaveLoaded() {
        openEditor()
        backend.gatewayErrorFor("POST", "seamen")
        click(R.id.me_edit_save_btn)
        waitUntil("the gateway's status") { ShadowToast.getTextOfLatestToast() == "Bad Gateway" }

        // A tap on Save before the position list has loaded asks for a pick.
        (currentFragment() as MeEditFragment).vm.positionOptions.value = null
        // With positionOptions null the save is refused at once, so the error is read with no
        // wait.
        click(R.id.me_edit_save_btn)
        assertEquals(activity.getString(R.string.me_select_item), error(R.id.me_edit_position_dropdown_layout))
    }

    /**
     * The first half signs out from the empty screen; the second half makes a profile and signs
     * out from the profile screen.
     */
    @Test
    fun signingOutFromTheEmptyScreenAndFromTheProfileEndsTheSessionAndOpensLogin() {
        startApp(signedInAs = email)
        openProfile(R.id.meEmptyFragment)
        signOutConfirmed(R.id.me_empty_sign_out_iv)

        signIn(email)
        createProfile("Ivan", "Petrenko")
        // The profile now exists on the server, so after the restart the avatar leads to the
        // profile screen.
        restartApp()
        openProfile(R.id.meFragment)
        signOutConfirmed(R.id.me_sign_out_iv)
        // Signing out from the profile also empties the profile cached in NorlavoStore; the read
        // goes through offMain.
        assertNull(offMain { KoinJavaComponent.get(NorlavoStore::class.java).getNorlavo() })
    }
}
