/*
 * Sets up the screen's views and navigation once its view exists. Navigation events from the view
 * model are handed to the nav controller, and the create text routes its click through the view
 * model rather than navigating itself. Sign-out shows a dialog that carries the logout call, the
 * toolbar's top margin is set by API level, and the toolbar's navigation button goes up.
 */
package com.sydatix.norlavo.ui.me

import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.callback.BaseFragment
import app.filter.dropdown.ModalDialog
import app.ui.extensions.dpToPx
import app.ui.me.MeViewModel
import com.sydatix.norlavo.R

class MeEmptyFragment(val vm: MeViewModel)
    : BaseFragment(R.layout.fragment_me_empty, vm) {

    override fun bindViewModel() {
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        vm.navigationEvent.observe(viewLifecycleOwner, {
            findNavController().navigate(it)
        })

        requireView().findViewById<TextView>(R.id.me_empty_create_seamen_tv)
            .setOnClickListener(
                NavigationClickListener(
                    R.id.action_meEmptyFragment_to_meEditFragment,
                    this
                )
            )

        requireView().findViewById<ImageView>(R.id.me_empty_sign_out_iv).setOnClickListener {
            ModalDialog.show(
                requireContext(),
                getString(R.string.me_confirm_logout),
                getString(R.string.password_confirm),
                {
                    // The lambda passes the login action id to logout.
                    vm.logout(R.id.action_meEmptyFragment_to_loginFragment)
                }
            )
        }

        (requireView().findViewById<Toolbar>(R.id.me_empty_tb).layoutParams as ConstraintLayout.LayoutParams).apply {
            // The margin is 24 dp on API 23 and later and 25 dp below that, converted to pixels
            // for the current context.
            topMargin = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 24 else 25).dpToPx(requireContext())
            // The changed params are assigned back to the toolbar so the new margin is applied.
            requireView().findViewById<Toolbar>(R.id.me_empty_tb).layoutParams = this
        }

        // An action of 0 selects the navigate-up branch in the listener.
        requireView().findViewById<Toolbar>(R.id.me_empty_tb).setNavigationOnClickListener(
            NavigationClickListener(0, this)
        )
    }

}
