/*
 * Handles sign-up. The submit button and the Done action on the password keyboard both run the
 * same checks in order: email, non-empty password, then accepted terms. If all pass, they call
 * RegisterViewModel.register. Email and password errors, navigation destinations and a registered
 * flag come back from the view model as observed values. A true flag makes a separately injected
 * LoginViewModel send the device token. The register button instead asks the view model to go to
 * the login screen.
 */
package com.sydatix.norlavo.ui.register

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import app.callback.BaseFragment
import app.login.viewmodel.LoginViewModel
import app.ui.register.RegisterViewModel
import app.ui.extensions.dpToPx
import app.ui.extensions.getInputText
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEndImageMargin
import app.ui.extensions.validateNotEmpty
import app.ui.extensions.validateNotEmptyEmail
import org.koin.android.ext.android.inject

class RegisterFragment(
    private val viewModel: RegisterViewModel,
) : BaseFragment(R.layout.fragment_register, viewModel) {

    /**
     * Koin's inject resolves the view model lazily, so it is first looked up when the isRegistered
     * observer sees true.
     */
    private val loginViewModel by inject<LoginViewModel>()

    override fun bindViewModel() {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.main_status_bar)

        requireView().findViewById<TextView>(R.id.register_submit_btn)
            .setOnClickListener { validateAndSubmit() }

        requireView().findViewById<TextView>(R.id.register_register_btn).setOnClickListener {
            viewModel.navigate(R.id.action_registerFragment_to_loginFragment)
        }

        requireView().findViewById<TextInputEditText>(R.id.register_pass_et)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateAndSubmit()
                }
                // Returning false reports the action as not consumed, so the editor still gets its
                // default Done handling after validation has run.
                return@setOnEditorActionListener false
            }

        // Make links in the terms text clickable.
        requireView().findViewById<TextView>(R.id.register_terms_tv).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Reaches into the layout's end icon through the material id text_input_end_icon and sets
        // a 10 dp end margin converted to pixels. The cast requires the icon's layout params to
        // support margins.
        requireView().findViewById<TextInputLayout>(R.id.register_pass_til)
            .findViewById<ImageView>(R.id.text_input_end_icon)
            .apply {
                (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 10.dpToPx(requireContext())
            }

        viewModel.emailError.observe(viewLifecycleOwner) {
            requireView().findViewById<TextInputLayout>(R.id.register_email_til).error = it
        }

        viewModel.passwordError.observe(viewLifecycleOwner) {
            requireView().findViewById<TextInputLayout>(R.id.register_pass_til).error = it
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(it, null, null, null)
        }

        // The token is sent each time isRegistered becomes true, so repeated registration attempts
        // send it again.
        viewModel.isRegistered.observe(viewLifecycleOwner) { isRegistered ->
            if (isRegistered) loginViewModel.sendUserDeviceToken()
        }

        requireView().findViewById<TextInputLayout>(R.id.register_pass_til)
            .setEndImageMargin(10, requireContext())
    }

    /**
     * Checks stop at the first failure, so each attempt raises at most one new error. With an
     * invalid email, the password and terms are not checked, and any earlier errors on them stay
     * as they were.
     */
    private fun validateAndSubmit() {
        val isEmailValid = validateNotEmptyEmail(
            promptTextInputLayout = requireView().findViewById(R.id.register_email_til),
            emptyErrorResource = getString(R.string.me_empty_warning),
            notValidEmailErrorResource = getString(R.string.password_email_not_valid)
        )

        if (!isEmailValid) return

        val isPassValid = validateNotEmpty(
            promptTextInputLayout = requireView().findViewById(R.id.register_pass_til),
            errorMessage = getString(R.string.me_empty_warning)
        )

        if (!isPassValid) return

        // The checkbox error is set or cleared before the early return below, so ticking the box
        // and submitting again removes the message.
        requireView().findViewById<CheckBox>(R.id.register_terms_cb)
            .error = if (!requireView().findViewById<CheckBox>(R.id.register_terms_cb).isChecked)
            getString(R.string.register_terms_and_conditions_error)
        else null

        if (!requireView().findViewById<CheckBox>(R.id.register_terms_cb).isChecked) return

        // Both values are read again through getInputText after validation instead of being taken
        // from the validators.
        val email = getInputText(requireView().findViewById(R.id.register_email_til))
        val pass = getInputText(requireView().findViewById(R.id.register_pass_til))

        viewModel.register(email, pass)
    }

    override fun onDetach() {
        super.onDetach()
        hideKeyboard(this)
    }
}
