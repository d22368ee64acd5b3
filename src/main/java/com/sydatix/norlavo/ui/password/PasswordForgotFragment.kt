/*
 * Runs the forgotten-password screen. Tapping the forgot text checks the email field, and if the
 * check passes, the typed email goes to the shared PasswordViewModel's forgotPassword. Error
 * messages and navigation targets from the view model are observed with the view lifecycle. An
 * error is shown on the email field, and a navigation target moves the screen to that destination.
 */
package com.sydatix.norlavo.ui.password

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import app.callback.BaseFragment
import app.password.nav.PasswordViewModel
import app.ui.extensions.getInputText
import app.ui.extensions.hideKeyboard
import app.ui.extensions.validateNotEmptyEmail

class PasswordForgotFragment(
    private val viewModel: PasswordViewModel,
) : BaseFragment(R.layout.fragment_password_forgot, viewModel) {

    override fun bindViewModel() {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.main_status_bar)

        requireView().findViewById<TextView>(R.id.password_forgot_tv)
            .setOnClickListener {
                val emailTil = requireView().findViewById<TextInputLayout>(R.id.password_email_til)

                val isEmailValid = validateNotEmptyEmail(
                    promptTextInputLayout = emailTil,
                    emptyErrorResource = getString(R.string.me_empty_warning),
                    notValidEmailErrorResource = getString(R.string.password_email_not_valid)
                )

                // Nothing is sent when the check fails. validateNotEmptyEmail gets the layout and
                // both error strings, so showing the reason is left to it.
                if (isEmailValid) {
                    val email = getInputText(requireView().findViewById(R.id.password_email_til))
                    viewModel.forgotPassword(email)
                }
            }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            requireView().findViewById<TextInputLayout>(R.id.password_email_til).error = it
        }

        viewModel.navigation.observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        requireView().findViewById<Toolbar>(R.id.password_forgot_tb).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * The keyboard is hidden after the superclass detach has run, once the fragment leaves its
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        hideKeyboard(this)
    }
}
