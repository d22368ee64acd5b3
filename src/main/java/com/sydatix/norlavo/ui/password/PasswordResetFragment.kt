/*
 * Lets the user choose a new password for a reset that has already been started. The code and
 * email arrive as navigation arguments, and only the password is entered here. On confirm, the two
 * password fields are compared. If they pass, all three values go to
 * PasswordViewModel.resetPassword, and navigation events from the view model are then followed.
 */
package com.sydatix.norlavo.ui.password

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import app.callback.BaseFragment
import app.feature.password.PasswordResetArgs
import app.password.nav.PasswordViewModel
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEndImageMargin

class PasswordResetFragment(
    private val viewModel: PasswordViewModel,
) : BaseFragment(R.layout.fragment_password_reset, viewModel) {

    companion object {
        const val UNSET_VALUE: Int = 0
    }

    /**
     * The navArgs delegate reads the fragment's arguments lazily, so they are first read inside
     * the confirm click, after the fragment has been attached.
     */
    private val navArgs: PasswordResetArgs by navArgs()

    override fun bindViewModel() {
        requireView().findViewById<TextView>(R.id.password_reset_confirm)
            .setOnClickListener {
                var isPasswordsValid = true

                val pass = requireView().findViewById<TextInputEditText>(R.id.password_pass_et)
                    .text
                    .toString()

                val confirmPass = requireView().findViewById<TextInputEditText>(R.id.password_confirm_pass_et)
                    .text
                    .toString()

                // Branches are checked in order, so a blank password wins over a mismatch. For
                // example, password "   " with confirm "x" shows the empty warning, not the
                // mismatch. A blank confirm with a non-blank password falls into the mismatch
                // branch.
                when {
                    pass.isBlank() -> {
                        requireView().findViewById<TextInputLayout>(R.id.password_pass_til)
                            .error = getString(R.string.me_empty_warning)
                        isPasswordsValid = false
                    }

                    // Both values are compared as typed, so "abc " and "abc" don't match. Both
                    // errors are shown on the password field only.
                    pass == confirmPass -> {
                        // Clearing the error only on a match removes a stale empty or mismatch
                        // message once both fields agree.
                        requireView().findViewById<TextInputLayout>(R.id.password_pass_til).error = null
                    }

                    else -> {
                        requireView().findViewById<TextInputLayout>(R.id.password_pass_til)
                            .error = getString(R.string.password_password_mismatch)
                        isPasswordsValid = false
                    }
                }

                // isPasswordsValid stays true only when the match branch was taken.
                if (isPasswordsValid) {
                    // The code and email come from the navigation arguments, not from user input
                    // on this screen.
                    val code = navArgs.code
                    val email = navArgs.email
                    // The field is re-read, so the password is sent exactly as typed and as
                    // confirmed, including any surrounding spaces.
                    val password = requireView().findViewById<TextInputEditText>(R.id.password_pass_et).text.toString()
                    viewModel.resetPassword(code, email, password)
                }
            }

        requireView().findViewById<Toolbar>(R.id.password_reset_tb).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so navigate
        // is not called for a view that no longer exists.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(it, null, null, null)
        }

        // Both password layouts get the same end-image margin value of 10, passed with the current
        // context.
        requireView().findViewById<TextInputLayout>(R.id.password_pass_til)
            .setEndImageMargin(10, requireContext())

        requireView().findViewById<TextInputLayout>(R.id.password_confirm_pass_til)
            .setEndImageMargin(10, requireContext())
    }

    override fun onDetach() {
        super.onDetach()
        hideKeyboard(this)
    }
}
