/*
 * Drives the certificates part of the profile screen end to end, from the app's start, against the
 * test backend. Each test seeds the server with the API client, opens the profile and its
 * certificates page, and then acts on the list, the certificate sheet, the confirm dialog and the
 * cropper. Small helpers find these views through the certificates tab's child fragment manager
 * and wait for them to appear, because every click only takes effect after the main looper runs.
 * The assertions compare three things: what the adapter holds, what the screen lays out, and what
 * the server and the Room cache store.
 */
package com.sydatix.norlavo

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.certificate.edit.CertificateAdapter
import app.certificate.edit.CertificateEditFragment
import app.database.dao.PositionCertificatesRepository
import app.network.auth.NorlavoApiClient
import app.ui.me.CertificatesFragment
import app.ui.me.CompanyAdapter
import app.ui.me.MeOrderCertificateSheet
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import com.sydatix.norlavo.view.LockableRecyclerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 25: the certificates tab, a certificate's sheet, its image and a type's example, ordering a certificate; from the app's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the cropper's photo is a real image
class CertificateJobsTest : AppJobsTest() {
    /**
     * The same account is signed in, seeded and read back on the backend in every test, so the
     * server's certificate lists are looked up by this value.
     */
    private val email = "sailor@example.com"
    /**
     * Each use builds a new client. Seeding and reading calls run synchronously through execute()
     * on the test thread, and none of them go through the app's UI.
     */
    private val api get() = NorlavoApiClient().apiService

    private fun part(s: String): RequestBody = s.toRequestBody("text/plain".toMediaType())
    /**
     * The form part name is "src". The three bytes only need to be a non-empty file, which lets
     * the backend's stored file be checked for content later.
     */
    private fun scan() = MultipartBody.Part.createFormData("src", "scan.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))

    /** A certificate the seaman added earlier, with its scan. */
    private fun addCertificate(type: Int, name: String) =
        assertTrue(api.storeCertificate(part("$type"), part(name), null, part("N-$type"), part("Odesa"), part("2030-01-01"), scan()).execute().isSuccessful)

    /** A required certificate filled in earlier, with its scan. */
    private fun fillIn(certificate: NorlavoCertificateEntity, expires: String) =
        assertTrue(api.updateCertificate(certificate.id, part("${certificate.type}"), part(certificate.name), null, part("AB 1"),
            part("Odesa"), part(expires), scan()).execute().isSuccessful)

    /**
     * This is the one list on the certificates page. Certificates and the trailing add-certificate
     * row both live in it.
     */
    private fun list(): RecyclerView = view(R.id.me_certificates_rv)
    /**
     * This gives the names in adapter order, including rows that are scrolled out of view.
     * shownRows only covers the rows that are currently laid out.
     */
    private fun rows(): List<String> = (list().adapter as CertificateAdapter).certificates.map { it.name }
    /**
     * This reads the children that are attached now, ordered by their top edge so the result
     * matches what is on screen. Rows without a name view, such as the add row, are dropped by
     * mapNotNull.
     */
    private fun shownRows(): List<String> = list().children.sortedBy { it.top }
        .mapNotNull { it.findViewById<TextView>(R.id.me_certificate_item_name_tv)?.text?.toString() }.toList()
    /**
     * The repository is read away from the main thread, because Room refuses queries on the main
     * thread by default. Only the ids are returned, for comparison with the server's ids.
     */
    private fun cached(): List<String> = offMain { KoinJavaComponent.get(PositionCertificatesRepository::class.java).getCertificates().map { it.id } }

    /** The row at [position], scrolled into view. */
    private fun row(position: Int): View {
        list().scrollToPosition(position)
        // scrollToPosition only requests a layout. The view holder exists only after the next
        // layout pass, so the test waits for it before using it.
        waitUntil("row $position") { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Looks up the position by name in the adapter's data, not among the views shown, so rows
     * below the fold can be reached.
     */
    private fun row(name: String): View = row(rows().indexOf(name))

    private fun openProfile() {
        startApp()
        // The greeting shows that the vacancies screen has loaded the user. The avatar is clicked
        // only after that.
        waitUntil("greeting") { shown(R.id.vacancies_user_tv) }
        click(R.id.vacancies_avatar_iv)
        waitForDestination(R.id.meFragment)
    }

    private fun openCertificates() {
        openProfile()
        // Page 1 of the pager is the certificates tab. Page 0 is assumed to be another file list.
        view<ViewPager2>(R.id.me_files_vp).currentItem = 1
        // The test waits until the adapter holds exactly as many certificates as the server has,
        // and the first row is bound. A cached, shorter list from Room would not satisfy this.
        waitUntil("certificates") { rows().size == backend.certificateCount(email) && list().findViewHolderForAdapterPosition(0) != null }
    }

    /**
     * first throws if the pager has not attached the tab yet, so call this only after
     * openCertificates or openProfile has settled.
     */
    private fun certificatesTab() = currentFragment().childFragmentManager.fragments.first { it is CertificatesFragment }

    /** The sheet the tab opened for a certificate. */
    private fun sheet(): View {
        val tab = certificatesTab()
        // The test waits for the fragment's view, not just for the fragment. The fragment is added
        // by a transaction and gets its view only once the looper runs.
        waitUntil("certificate sheet") { tab.childFragmentManager.findFragmentByTag("certificateBottomSheet")?.view != null }
        return (tab.childFragmentManager.findFragmentByTag("certificateBottomSheet") as CertificateEditFragment).requireView()
    }

    private fun sheetFragment() = certificatesTab().childFragmentManager.findFragmentByTag("certificateBottomSheet") as CertificateEditFragment

    private fun sheetClosed() = certificatesTab().childFragmentManager.findFragmentByTag("certificateBottomSheet") == null

    private fun View.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)
    private fun View.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    /**
     * Idling after the click lets the click's posted work, such as a save call's callback, run
     * before the caller continues.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** Picks [name] in the sheet's type list. */
    private fun View.pickType(name: String) {
        val types = findViewById<AutoCompleteTextView>(R.id.me_certificate_type_dropdown)
        // The types come asynchronously, so the adapter can be null or empty at first. For
        // example, with no adapter the elvis gives 0 and the wait keeps going.
        waitUntil("types") { types.adapter?.count ?: 0 > 0 }
        // Matches by the adapter item's equality with the name. first throws if the type is not
        // offered.
        val position = (0 until types.adapter.count).first { types.adapter.getItem(it) == name }
        // Passing false as the filter argument sets the text without filtering the list or opening
        // the popup.
        types.setText(name, false)
        // setText does not fire the item listener. The listener is called directly with the found
        // position, and with null parent and view arguments.
        types.onItemClickListener.onItemClick(null, null, position, position.toLong())
        idle()
    }

    /** Taps the sheet's image and picks a photo in the cropper, which crops it. */
    private fun View.pickImage() {
        tap(R.id.me_certificate_src_iv)
        pickPhotoInCropper()
    }

    /** The confirm dialog showing, if any. */
    private fun confirm(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.modal_dialog_ok_tv) != null }

    /** Waits for the confirm dialog and presses [button] on it. */
    private fun answer(button: Int) {
        waitUntil("confirm dialog") { confirm() != null }
        confirm()!!.findViewById<View>(button).performClick()
        idle()
    }

    /** Drags [row] leftwards across the list, as a finger swipes it away. */
    private fun swipeLeft(row: View) {
        // All events share one down time, as one gesture. Each event time is an offset from it.
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) =
            list().dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, row.top + row.height / 2f, 0))
        // The finger lands 5 px inside the row's right edge, at its vertical middle, in list
        // coordinates.
        send(MotionEvent.ACTION_DOWN, row.width - 5f, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, row.width - 5f - it * row.width / 10f, it * 16L) }
        // The lift comes 16 ms after the last move, at the same x of -5, so the whole gesture
        // crosses the row's full width.
        send(MotionEvent.ACTION_UP, -5f, 176)
    }

    @Test
    fun theTabListsTheServersCertificatesKeepsThemInRoomAndCountsTheValidRequiredOnes() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        // With no certificates added yet, the server's list holds just the required ones. fillIn
        // below uses the first two of them.
        val required = api.getCertificates().execute().body()!!.data
        // One required certificate is valid and one has expired. The expired one stays in the list
        // but should not count toward completeness.
        fillIn(required[0], "2030-01-01")
        fillIn(required[1], "2020-01-01")
        addCertificate(3, "Certificate of Competency")
        openCertificates()

        // The three required names plus the added one are compared as sets, because the server's
        // order is not asserted here.
        assertEquals(setOf("Seaman's Book", "International Passport", "Medical Certificate", "Certificate of Competency"), rows().toSet())
        // The cache holds exactly the server's ids, with no stale extras.
        assertEquals(backend.certificates(email).map { it["id"].asString }.toSet(), cached().toSet())
        // Name and phone count fully, the form not yet, one of the three required certificates is valid.
        waitUntil("completeness") { text(R.id.me_completeness_percent_tv) == "44%" }
    }

    @Test
    fun aNewCertificateShowsTheServersFieldErrorsThenIsStoredWithItsScan() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        openCertificates()

        // The position one past the last certificate is the add row. For example, with three
        // certificates, position 3.
        row(rows().size).findViewById<View>(R.id.me_certificate_add_certificate_consl).performClick()
        val sheet = sheet()
        sheet.pickType("Certificate of Competency")
        // Switching to another type shows the name field. The test then switches back, so the
        // stored name comes from the type.
        sheet.pickType("GMDSS General Operator")
        assertTrue(sheet.findViewById<View>(R.id.me_certificate_name_til).isShown)
        sheet.pickType("Certificate of Competency")
        sheet.type(R.id.me_certificate_number_til, "CoC 00417")
        sheet.type(R.id.me_certificate_place_til, "Odesa")
        // "soon" passes the app's own checks and is sent to the server. The server's validation
        // message then appears on the expiry field.
        sheet.type(R.id.me_certificate_expires_at_til, "soon")
        sheet.tap(R.id.me_certificate_save_btn)
        waitUntil("field error") { sheet.error(R.id.me_certificate_expires_at_til) == "The expires at is not a valid date." }
        // The failed save with no image picked marks the image slot with the error drawable.
        assertEquals(R.drawable.ic_me_certificate_add_photo_error,
            shadowOf(sheet.findViewById<ImageView>(R.id.me_certificate_src_iv).drawable).createdFromResId)

        sheet.type(R.id.me_certificate_expires_at_til, "01.01.2030")
        sheet.pickImage()
        sheet.tap(R.id.me_certificate_save_btn)
        // Four means the three required certificates plus the new one.
        waitUntil("stored") { backend.certificateCount(email) == 4 }
        val stored = backend.certificates(email).last()
        // The expiry is typed as 01.01.2030 and stored as the server's ISO timestamp. The type is
        // 3, the same type number used in addCertificate elsewhere.
        assertEquals(listOf("3", "Certificate of Competency", "CoC 00417", "Odesa", "2030-01-01T00:00:00.000000Z"),
            listOf("type", "name", "number", "place_of_issue", "expires_at").map { stored[it].asString })
        // The stored record names a file, and the backend holds non-empty bytes for it, so the
        // scan was uploaded.
        assertTrue(backend.file(stored["certificate"].asString).isNotEmpty())
        waitUntil("sheet closed and row shown") { sheetClosed() && "Certificate of Competency" in shownRows() }
    }

    @Test
    fun aRequiredCertificateIsFilledInFromItsSheetAndCounts() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        openCertificates()
        // 33% before any certificate is valid, rising to 44% once one is, as in the first test.
        waitUntil("completeness") { text(R.id.me_completeness_percent_tv) == "33%" }

        row("Seaman's Book").performClick()
        val sheet = sheet()
        sheet.type(R.id.me_certificate_number_til, "AB 123456")
        sheet.type(R.id.me_certificate_place_til, "Odesa")
        sheet.type(R.id.me_certificate_expires_at_til, "01.01.2030")
        sheet.pickImage()
        sheet.tap(R.id.me_certificate_save_btn)
        // The required certificates start with a null number. The wait handles that, because
        // asString on a JSON null would throw.
        waitUntil("saved") { backend.certificates(email).any { it["number"].let { n -> !n.isJsonNull && n.asString == "AB 123456" } } }
        // single holds because only the Seaman's Book has a number now.
        val book = backend.certificates(email).single { it["number"].let { n -> !n.isJsonNull } }
        assertEquals(listOf("1", "Seaman's Book", "1", "Odesa", "2030-01-01T00:00:00.000000Z"),
            listOf("type", "name", "category", "place_of_issue", "expires_at").map { book[it].asString })
        assertTrue(backend.file(book["certificate"].asString).isNotEmpty())
        waitUntil("sheet closed") { sheetClosed() }
        waitUntil("completeness") { text(R.id.me_completeness_percent_tv) == "44%" }
    }

    @Test
    fun aCertificateIsDeletedAfterASwipeOrFromItsSheetOnceConfirmedAndAFailedDeleteSaysWhy() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        addCertificate(3, "Certificate of Competency")
        addCertificate(4, "Basic Safety Training (STCW VI/1)")
        openCertificates()
        // Scrolling the outer view to its bottom is what unlocks the inner list. The swipe helper
        // needs the list to take touches.
        view<NestedScrollView>(R.id.me_nsv).run { scrollTo(0, getChildAt(0).height) }
        waitUntil("list unlocked") { (list() as LockableRecyclerView).scrollable }

        // International Passport is a required certificate. The server refuses to delete it, and
        // the app shows the server's message in a toast.
        swipeLeft(row("International Passport"))
        answer(R.id.modal_dialog_ok_tv)
        waitUntil("the server's refusal") { ShadowToast.getTextOfLatestToast() == "Failure: This certificate is required and cannot be deleted." }
        swipeLeft(row("Certificate of Competency"))
        // Cancelling leaves the certificate in place and slides the row back to no offset.
        answer(R.id.modal_dialog_cancel_tv)
        waitUntil("row back") { row("Certificate of Competency").translationX == 0f }
        swipeLeft(row("Certificate of Competency"))
        answer(R.id.modal_dialog_ok_tv)
        // The list is fetched again after the delete: the rows shown are the server's.
        waitUntil("deleted and fetched again") { backend.certificateCount(email) == 4 && cached().size == 4 }
        // The extra idle lets the refreshed list lay out before the shown rows are read.
        idle(100)
        assertTrue("Certificate of Competency" !in shownRows())

        row("Basic Safety Training (STCW VI/1)").performClick()
        val sheet = sheet()
        // For a certificate the user added, the sheet's save button reads Delete and deletes
        // instead of saving.
        assertEquals("Delete", sheet.findViewById<TextView>(R.id.me_certificate_save_btn).text.toString())
        // From here until it is cleared, the backend answers DELETE requests on certificates with
        // a gateway error. Passing nulls clears it.
        backend.gatewayErrorFor("DELETE", "certificates")
        sheet.tap(R.id.me_certificate_save_btn)
        answer(R.id.modal_dialog_ok_tv)
        // The toast prefixes the gateway's status text with "Failure:", and the sheet still
        // closes.
        waitUntil("the gateway's status") { ShadowToast.getTextOfLatestToast() == "Failure: Bad Gateway" && sheetClosed() }
        backend.gatewayErrorFor(null, null)
        row("Basic Safety Training (STCW VI/1)").performClick()
        sheet().tap(R.id.me_certificate_save_btn)
        answer(R.id.modal_dialog_ok_tv)
        // Three means only the required certificates remain, both on the server and in the cache.
        waitUntil("deleted from the sheet") { backend.certificateCount(email) == 3 && cached().size == 3 && sheetClosed() }
        idle(100)
        assertEquals(setOf("Seaman's Book", "International Passport", "Medical Certificate"), shownRows().toSet())
    }

    @Test
    fun aTypesExampleAndAFilledInCertificatesImageAndExpiryOpenFullScreen() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        // Only the Seaman's Book gets a number, place, expiry and scan, so only it has an image to
        // open.
        fillIn(api.getCertificates().execute().body()!!.data.first { it.name == "Seaman's Book" }, "2030-01-01")
        openCertificates()

        row("International Passport").performClick()
        waitUntil("example offered") { sheet().findViewById<View>(R.id.me_certificate_example_cnsl).visibility == View.VISIBLE }
        sheet().tap(R.id.me_certificate_example_cnsl)
        waitForDestination(R.id.certificatesExampleFragment)
        // The example is passed as a string argument that points at a server file path.
        assertTrue(currentFragment().requireArguments().getString("example")!!.contains("/files/"))
        waitUntil("the example's image") { view<ImageView>(R.id.image_iv).drawable is BitmapDrawable }
        activity.onBackPressedDispatcher.onBackPressed()
        waitForDestination(R.id.meFragment)
        (certificatesTab().childFragmentManager.findFragmentByTag("certificateBottomSheet") as CertificateEditFragment).dismiss()
        waitUntil("sheet closed") { sheetClosed() }

        row("Seaman's Book").performClick()
        sheet().tap(R.id.me_certificate_src_iv)
        waitForDestination(R.id.certificatesImageFragment)
        // The server's 2030-01-01 is shown in the day.month.year form that the sheet takes as
        // input.
        assertEquals("01.01.2030", text(R.id.image_expires_tv))
    }

    @Test
    fun orderingACertificateListsTheCompaniesAndSendsTheOrderToThePickedOne() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        openProfile()

        click(R.id.me_order_certificate_tv)
        // The order sheet is a child of the profile fragment itself, not of the certificates tab.
        waitUntil("companies sheet") { currentFragment().childFragmentManager.findFragmentByTag("orderCertificateBottomSheet")?.view != null }
        val companies = (currentFragment().childFragmentManager.findFragmentByTag("orderCertificateBottomSheet") as MeOrderCertificateSheet)
            .requireView().findViewById<RecyclerView>(R.id.me_order_certificate_rv)
        // The backend lists five companies. Waiting for the holder at position 2 makes the click
        // below land on a bound row.
        waitUntil("companies listed") { (companies.adapter as CompanyAdapter).items.size == 5 && companies.findViewHolderForAdapterPosition(2) != null }
        assertEquals("Baltic Crew Services", (companies.adapter as CompanyAdapter).items[2].name)
        companies.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitForDestination(R.id.meOrderCertificateFragment)
        assertEquals("Baltic Crew Services", text(R.id.me_order_certificate_name_tv))

        backend.gatewayErrorFor("POST", "notifications")
        click(R.id.me_order_certificate_order_tv)
        // Unlike the certificate screens, the order screen shows the bare status text without
        // "Failure:". The loader overlay must also be hidden again.
        waitUntil("gateway's status") { ShadowToast.getTextOfLatestToast() == "Bad Gateway" && !activity.loaderOverlay.visible }
        backend.gatewayErrorFor(null, null)
        click(R.id.me_order_certificate_order_tv)
        waitUntil("server's message") { shown(R.id.me_order_certificate_message_tv) }
        assertEquals("Your certificate order has been sent to Baltic Crew Services. The centre will contact you.",
            text(R.id.me_order_certificate_message_tv))
        val order = backend.notifications(email).single()
        // The order is stored as a notification of type certificate_order for the picked company,
        // whose id is 3.
        assertEquals(listOf("certificate_order", "3"), listOf(order["type"].asString, order["company"].asJsonObject["id"].asString))
    }

    @Test
    fun aCertificatesSheetShowsTheSameCertificateAfterTheScreenIsBuiltAgain() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        openCertificates()

        row("Seaman's Book").performClick()
        sheet()
        // The system builds the screen again (a rotation): the sheet comes back with the certificate it showed.
        rotate()
        val sheet = sheet()
        assertEquals("Seaman's Book", sheet.findViewById<TextView>(R.id.me_certificate_name_tv).text.toString())
        // For a required certificate the type is fixed, so the type field stays hidden after the
        // screen is rebuilt too.
        assertTrue(!sheet.findViewById<View>(R.id.me_certificate_type_til).isShown)
    }

    @Test
    fun aCertificateOfTheUsersOwnTypeStoredWithoutACategoryOpens() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        // Type 6 is the user's own type. addCertificate sends null in the third part, so the
        // certificate is stored without a category.
        addCertificate(6, "Tanker Familiarisation")
        openCertificates()
        // Another certificate's sheet is opened and closed first, so the custom certificate opens
        // in a sheet that has already been used once.
        row("Seaman's Book").performClick()
        sheet()
        sheetFragment().dismiss()
        waitUntil("sheet closed") { sheetClosed() }

        row("Tanker Familiarisation").performClick()
        // The certificate's name is in the editable name field, since its type offers no fixed
        // name.
        assertEquals("Tanker Familiarisation", sheet().findViewById<TextInputLayout>(R.id.me_certificate_name_til).editText!!.text.toString())
    }

    @Test
    fun aGatewaysPageInPlaceOfTheAnswerToASaveOrTheListShowsItsStatusAndEndsLoading() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        openCertificates()
        // The update below also meets this POST error, as its toast shows, so updates go to the
        // server as POST requests.
        backend.gatewayErrorFor("POST", "certificates")

        row("Seaman's Book").performClick()
        sheet().type(R.id.me_certificate_number_til, "AB 123456")
        sheet().tap(R.id.me_certificate_save_btn)
        // loadingState going back to false shows the failure also ended the sheet's loading state.
        waitUntil("the update's status") { ShadowToast.getTextOfLatestToast() == "Bad Gateway" && sheetFragment().viewModel.loadingState.value == false }
        sheetFragment().dismiss()
        waitUntil("sheet closed") { sheetClosed() }

        // Resetting the toasts means the next wait cannot match the first failure's toast.
        ShadowToast.reset()
        row(rows().size).findViewById<View>(R.id.me_certificate_add_certificate_consl).performClick()
        val sheet = sheet()
        sheet.pickType("Certificate of Competency")
        sheet.type(R.id.me_certificate_number_til, "CoC 00417")
        sheet.type(R.id.me_certificate_place_til, "Odesa")
        sheet.type(R.id.me_certificate_expires_at_til, "01.01.2030")
        sheet.pickImage()
        sheet.tap(R.id.me_certificate_save_btn)
        waitUntil("the store's status") { ShadowToast.getTextOfLatestToast() == "Bad Gateway" && sheetFragment().viewModel.loadingState.value == false }

        // This replaces the POST error, so the retried store succeeds and only the list fetch that
        // follows it fails.
        backend.gatewayErrorFor("GET", "certificates")
        sheet.tap(R.id.me_certificate_save_btn)
        waitUntil("the list's status") { ShadowToast.getTextOfLatestToast() == "Failure: Bad Gateway" }
        // Four means the three required certificates plus the one stored on the retry, even though
        // the list fetch failed.
        assertEquals(4, backend.certificateCount(email))
    }
}
