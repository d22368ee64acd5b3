/*
 * Two view models take part: mVM, handed to BaseFragment, carries only navigation, while the
 * activity-shared meViewModel carries messages, loading state and the order result. bindViewModel
 * parses the company argument, fills the header, and registers the observers before any click can
 * happen. The order runs in meViewModel's scope, so it goes on even if this view is destroyed. Its
 * answer is picked up by whichever loadingMessage observer is active.
 */
package com.sydatix.norlavo.ui.me

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callback.BaseFragment
import app.callback.BooleanCallback
import app.ui.extensions.gone
import app.ui.extensions.setSafeOnClickListener
import app.ui.extensions.toast
import app.ui.extensions.visible
import app.ui.me.MeViewModel
import app.ui.me.OrderCertificateCoroutine
import app.ui.me.OrderCertificateFragmentArgs
import com.google.gson.Gson
import com.sydatix.norlavo.R
import com.sydatix.norlavo.database.entity.CompanyEntity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Orders a certificate at the company picked in MeOrderCertificateSheet (argument "company", a
 * CompanyEntity as JSON). The order button sends the request (OrderCertificateCoroutine); the
 * server's answer arrives in loadingMessage and is shown on the screen.
 */
class OrderCertificateFragment(private val mVM: MeViewModel) :
    BaseFragment(R.layout.fragment_me_order_certificate, mVM) {

    private val meViewModel: MeViewModel by sharedViewModel()
    private val args by navArgs<OrderCertificateFragmentArgs>()

    override fun bindViewModel() {
        // The JSON argument is parsed again on every bind; company.id is the value the order
        // sends.
        val company = Gson().fromJson(args.company, CompanyEntity::class.java)

        meViewModel.messageEvent.observe(viewLifecycleOwner) { toast(it) }
        // The host activity must implement BooleanCallback to show or hide the loader; a null
        // activity is skipped.
        meViewModel.loadingState.observe(viewLifecycleOwner) { (activity as BooleanCallback?)?.onResult(it) }
        // BaseFragment posts the unauthorized redirect to login on mVM.
        mVM.navigationEvent.observe(viewLifecycleOwner) { findNavController().navigate(it) }

        requireView().findViewById<Toolbar>(R.id.me_order_certificate_tb)
            .setNavigationOnClickListener { findNavController().navigateUp() }
        requireView().findViewById<TextView>(R.id.me_order_certificate_name_tv).text = company.name
        // listOfNotNull drops null parts and filter drops blank ones, so no stray commas appear:
        // address "a", city null and phone " " give just "a".
        requireView().findViewById<TextView>(R.id.me_order_certificate_address_tv).text =
            listOfNotNull(company.address, company.city, company.phone)
                .filter { it.isNotBlank() }
                .joinToString(", ")

        val orderButton = requireView().findViewById<TextView>(R.id.me_order_certificate_order_tv)
        val messageView = requireView().findViewById<TextView>(R.id.me_order_certificate_message_tv)

        orderButton.setSafeOnClickListener {
            // The loader is shown first; hiding it is left to the view model when the answer
            // comes.
            meViewModel.showLoading()
            // OrderCertificateCoroutine is built with the view model and company id, then run at
            // once through its invoke operator.
            meViewModel.viewModelScope.launch { OrderCertificateCoroutine(meViewModel, company.id)() }
        }

        // A message means the order was taken; null (no answer) keeps the button for another try.
        meViewModel.loadingMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                messageView.text = message
                messageView.visible()
                orderButton.gone()
            }
        }
    }
}
