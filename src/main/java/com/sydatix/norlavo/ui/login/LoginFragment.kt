/*
 * Wires the sign-in layout to LoginViewModel in bindViewModel. Clicks and the keyboard action feed
 * validateAndLogin. Every outcome (field errors, the auth message, the next destination) comes
 * back through LiveData observed with the view's lifecycle, so a destroyed view is never written
 * to. Navigation is always requested from the view model and carried out by the navigationEvent
 * observer, so the links and a successful login take the same path to the NavController.
 */
package com.sydatix.norlavo.ui.login

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.callback.BaseFragment
import app.login.viewmodel.LoginViewModel
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEndImageMargin
import app.ui.extensions.text
import app.ui.extensions.validateNotEmpty
import app.ui.extensions.validateNotEmptyEmail
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R

/**
 * Sign-in screen and start destination: e-mail and password are checked locally, then sent with
 * LoginViewModel.login, which navigates to the vacancies on success. Links lead to registration and
 * to the forgotten-password flow.
 */
class LoginFragment(
    private val loginViewModel: LoginViewModel
) : BaseFragment(R.layout.fragment_login, loginViewModel) {

    override fun bindViewModel() {
        // The window belongs to the activity, so this colour stays after the screen is left until
        // something else sets it; it is set again on every bind.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.main_status_bar)

        requireView().findViewById<TextView>(R.id.login_submit_btn)
            .setOnClickListener { validateAndLogin() }

        // The keyboard "done" action runs the same checks as the button; returning false keeps the
        // default editor handling.
        requireView().findViewById<TextInputEditText>(R.id.login_pass_et)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateAndLogin()
                }
                return@setOnEditorActionListener false
            }

        // The links do not navigate here directly. They post to the view model, and the
        // navigationEvent observer below performs the move.
        requireView().findViewById<TextView>(R.id.login_register_btn).setOnClickListener {
            loginViewModel.navigate(R.id.action_loginFragment_to_registerFragment)
        }

        requireView().findViewById<TextView>(R.id.login_forgot_password_btn).setOnClickListener {
            loginViewModel.navigate(R.id.action_loginFragment_to_passwordForgotFragment)
        }

        // Server messages; null clears them.
        loginViewModel.emailError.observe(viewLifecycleOwner) {
            requireView().findViewById<TextInputLayout>(R.id.login_email_til).error = it
        }

        loginViewModel.passwordError.observe(viewLifecycleOwner) {
            requireView().findViewById<TextInputLayout>(R.id.login_pass_til).error = it
        }

        loginViewModel.authError.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.login_auth_error_tv).text = it
        }

        loginViewModel.navigationEvent.observe(viewLifecycleOwner) {
            // No arguments, options or extras are passed, so the action's own settings from the
            // navigation graph apply.
            findNavController().navigate(it, null, null, null)
        }

        requireView().findViewById<TextInputLayout>(R.id.login_pass_til)
            .setEndImageMargin(10, requireContext())
    }

    /**
     * The e-mail is checked first and the password only once the e-mail passes. LoginViewModel only
     * ever hides the loader, so it is shown here.
     */
    private fun validateAndLogin() {
        // The layouts are looked up on every call, not cached, so they always belong to the
        // current view.
        val emailTil = requireView().findViewById<TextInputLayout>(R.id.login_email_til)
        val passTil = requireView().findViewById<TextInputLayout>(R.id.login_pass_til)

        // validateNotEmptyEmail returns false for an empty or malformed address and shows one of
        // the two messages. Returning here means a bad e-mail and an empty password never both get
        // a fresh error from the same press.
        if (!emailTil.validateNotEmptyEmail(
                getString(R.string.me_empty_warning),
                getString(R.string.password_email_not_valid)
            )
        ) return

        // Only emptiness is checked for the password; any other rule is left to the server's
        // passwordError.
        if (!passTil.validateNotEmpty(getString(R.string.me_empty_warning))) return

        // The loader goes up before the request starts, so it already shows while login runs.
        loginViewModel.showLoading()
        loginViewModel.login(emailTil.text, passTil.text)
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the keyboard when the fragment leaves its activity, so it does not stay open over
        // the next screen.
        hideKeyboard()
    }
}
