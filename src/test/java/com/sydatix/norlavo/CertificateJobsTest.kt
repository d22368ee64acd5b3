package com.sydatix.norlavo

import androidx.recyclerview.widget.RecyclerView
import app.ui.me.CompanyAdapter
import app.ui.me.MeOrderCertificateSheet
import org.junit.Assert.assertEquals
import org.junit.Test

/** Issue 25: ordering a certificate, from the app's start. */
class CertificateJobsTest : AppJobsTest() {
    private val email = "sailor@example.com"

    private fun openProfile() {
        startApp()
        waitUntil("greeting") { shown(R.id.vacancies_user_tv) }
        click(R.id.vacancies_avatar_iv)
        waitForDestination(R.id.meFragment)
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
