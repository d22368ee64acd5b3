package com.sydatix.norlavo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.certificate.edit.CertificateAdapter
import app.certificate.edit.CertificateEditFragment
import app.database.dao.PositionCertificatesRepository
import app.network.auth.NorlavoApiClient
import app.ui.me.CertificatesFragment
import app.ui.me.CompanyAdapter
import app.ui.me.MeOrderCertificateSheet
import com.sydatix.norlavo.database.entity.NorlavoCertificateEntity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

/** Issue 25: the certificates tab, a type's example and a certificate's image, ordering a certificate; from the app's start. */
class CertificateJobsTest : AppJobsTest() {
    private val email = "sailor@example.com"
    private val api get() = NorlavoApiClient().apiService

    private fun part(s: String): RequestBody = s.toRequestBody("text/plain".toMediaType())
    private fun scan() = MultipartBody.Part.createFormData("src", "scan.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))

    /** A certificate the seaman added earlier, with its scan. */
    private fun addCertificate(type: Int, name: String) =
        assertTrue(api.storeCertificate(part("$type"), part(name), null, part("N-$type"), part("Odesa"), part("2030-01-01"), scan()).execute().isSuccessful)

    /** A required certificate filled in earlier, with its scan. */
    private fun fillIn(certificate: NorlavoCertificateEntity, expires: String) =
        assertTrue(api.updateCertificate(certificate.id, part("${certificate.type}"), part(certificate.name), null, part("AB 1"),
            part("Odesa"), part(expires), scan()).execute().isSuccessful)

    private fun list(): RecyclerView = view(R.id.me_certificates_rv)
    private fun rows(): List<String> = (list().adapter as CertificateAdapter).certificates.map { it.name }
    private fun cached(): List<String> = offMain { KoinJavaComponent.get(PositionCertificatesRepository::class.java).getCertificates().map { it.id } }

    /** The row at [position], scrolled into view. */
    private fun row(position: Int): View {
        list().scrollToPosition(position)
        waitUntil("row $position") { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun row(name: String): View = row(rows().indexOf(name))

    private fun openProfile() {
        startApp()
        waitUntil("greeting") { shown(R.id.vacancies_user_tv) }
        click(R.id.vacancies_avatar_iv)
        waitForDestination(R.id.meFragment)
    }

    private fun openCertificates() {
        openProfile()
        view<ViewPager2>(R.id.me_files_vp).currentItem = 1
        waitUntil("certificates") { rows().size == backend.certificateCount(email) && list().findViewHolderForAdapterPosition(0) != null }
    }

    private fun certificatesTab() = currentFragment().childFragmentManager.fragments.first { it is CertificatesFragment }

    /** The sheet the tab opened for a certificate. */
    private fun sheet(): View {
        val tab = certificatesTab()
        waitUntil("certificate sheet") { tab.childFragmentManager.findFragmentByTag("certificateBottomSheet")?.view != null }
        return (tab.childFragmentManager.findFragmentByTag("certificateBottomSheet") as CertificateEditFragment).requireView()
    }

    private fun sheetClosed() = certificatesTab().childFragmentManager.findFragmentByTag("certificateBottomSheet") == null

    private fun View.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun theTabListsTheServersCertificatesKeepsThemInRoomAndCountsTheValidRequiredOnes() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        val required = api.getCertificates().execute().body()!!.data
        fillIn(required[0], "2030-01-01")
        fillIn(required[1], "2020-01-01")
        addCertificate(3, "Certificate of Competency")
        openCertificates()

        assertEquals(setOf("Seaman's Book", "International Passport", "Medical Certificate", "Certificate of Competency"), rows().toSet())
        assertEquals(backend.certificates(email).map { it["id"].asString }.toSet(), cached().toSet())
        // Name and phone count fully, the form not yet, one of the three required certificates is valid.
        waitUntil("completeness") { text(R.id.me_completeness_percent_tv) == "44%" }
    }

    @Test
    fun aTypesExampleAndAFilledInCertificatesImageAndExpiryOpenFullScreen() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        fillIn(api.getCertificates().execute().body()!!.data.first { it.name == "Seaman's Book" }, "2030-01-01")
        openCertificates()

        row("International Passport").performClick()
        waitUntil("example offered") { sheet().findViewById<View>(R.id.me_certificate_example_cnsl).visibility == View.VISIBLE }
        sheet().tap(R.id.me_certificate_example_cnsl)
        waitForDestination(R.id.certificatesExampleFragment)
        assertEquals("FE 654321", currentFragment().requireArguments().getString("example"))
        activity.onBackPressedDispatcher.onBackPressed()
        waitForDestination(R.id.meFragment)
        (certificatesTab().childFragmentManager.findFragmentByTag("certificateBottomSheet") as CertificateEditFragment).dismiss()
        waitUntil("sheet closed") { sheetClosed() }

        row("Seaman's Book").performClick()
        sheet().tap(R.id.me_certificate_src_iv)
        waitForDestination(R.id.certificatesImageFragment)
        assertEquals("01.01.2030", text(R.id.image_expires_tv))
    }

    @Test
    fun orderingACertificateListsTheCompaniesAndSendsTheOrderToThePickedOne() {
        signIn(email)
        createProfile("Ivan", "Petrenko")
        openProfile()

        click(R.id.me_order_certificate_tv)
        waitUntil("companies sheet") { currentFragment().childFragmentManager.findFragmentByTag("orderCertificateBottomSheet")?.view != null }
        val companies = (currentFragment().childFragmentManager.findFragmentByTag("orderCertificateBottomSheet") as MeOrderCertificateSheet)
            .requireView().findViewById<RecyclerView>(R.id.me_order_certificate_rv)
        waitUntil("companies listed") { (companies.adapter as CompanyAdapter).items.size == 5 && companies.findViewHolderForAdapterPosition(2) != null }
        assertEquals("Baltic Crew Services", (companies.adapter as CompanyAdapter).items[2].name)
        companies.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitForDestination(R.id.meOrderCertificateFragment)
        assertEquals("Baltic Crew Services", text(R.id.me_order_certificate_name_tv))

        click(R.id.me_order_certificate_order_tv)
        waitUntil("server's message") { shown(R.id.me_order_certificate_message_tv) }
        assertEquals("Your certificate order has been sent to Baltic Crew Services. The centre will contact you.",
            text(R.id.me_order_certificate_message_tv))
        val order = backend.notifications(email).single()
        assertEquals(listOf("certificate_order", "3"), listOf(order["type"].asString, order["company"].asJsonObject["id"].asString))
    }
}
