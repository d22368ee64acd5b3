/*
 * Shows the successful premium payment screen, reloading the user through loadMe and styling the
 * screen from a colour string in the fragment arguments. The constructor's view model goes only to
 * BaseFragment. Every call in this file uses the Koin-resolved viewModel property instead, and its
 * navigationEvent observer is the only place that navigates.
 */
package com.sydatix.norlavo.ui.me.premium

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.callback.BaseFragment
import app.ui.me.MeViewModel
import com.sydatix.norlavo.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumSuccessFragment(vm: MeViewModel) :
    BaseFragment(R.layout.fragment_premium_payment_success, vm) {

    val viewModel: MeViewModel by viewModel()

    override fun bindViewModel() {
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.main_status_bar)

        val color = arguments?.getString("color")

        viewModel.loadMe()

        viewModel.navigationEvent.observe(viewLifecycleOwner) { navId ->
            findNavController().navigate(navId)
        }

        // The colour argument picks the success image and the button background
        val (successImage, background) = when (color) {
            "pink" -> R.drawable.ic_me_premium_payment_successful_2 to R.drawable.bg_gradient_premium_2
            "purple" -> R.drawable.ic_me_premium_payment_successful_3 to R.drawable.bg_gradient_premium_3
            else -> R.drawable.ic_me_premium_payment_successful_1 to R.drawable.bg_gradient_main
        }
        // For example, color "pink" selects success image 2 and gradient 2. A null argument, or
        // any unlisted string such as "blue", falls through to image 1 with the main gradient.
        requireView().findViewById<ImageView>(R.id.me_premium_success_iv).apply {
            setImageDrawable(requireContext().getDrawable(successImage))
        }

        requireView().findViewById<TextView>(R.id.me_premium_success_done_tv).apply {
            this@apply.background = requireContext().getDrawable(background)
        }

        requireView().findViewById<TextView>(R.id.me_premium_success_done_tv).apply {
            setOnClickListener {
                viewModel.navigate(R.id.action_premiumSuccessFragment_to_meFragment)
            }
        }
    }
}
