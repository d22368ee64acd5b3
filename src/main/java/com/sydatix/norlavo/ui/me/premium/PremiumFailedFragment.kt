/*
 * Shows the failed premium payment screen, tinting the status bar and passing the done button's
 * destination to the view model given through the constructor. Navigation itself happens only in
 * the navigationEvent observer, which hands each received destination id to the nav controller.
 */
package com.sydatix.norlavo.ui.me.premium

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import android.widget.TextView
import app.callback.BaseFragment
import app.ui.me.MeViewModel
import com.sydatix.norlavo.R

class PremiumFailedFragment(private val vm: MeViewModel) :
    BaseFragment(R.layout.fragment_premium_payment_failed, vm) {

    override fun bindViewModel() {
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.me_vacancy_selected_indicator)

        vm.navigationEvent.observe(viewLifecycleOwner) { navId ->
            findNavController().navigate(navId)
        }

        requireView().findViewById<TextView>(R.id.me_premium_payment_failed_done_tv).apply {
            setOnClickListener {
                vm.navigate(R.id.action_premiumFailedFragment_to_meFragment)
            }
        }
    }
}
