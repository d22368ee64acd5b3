/*
 * Screen where the user enters a reset code, sent to their email, split across six input fields.
 * The description is built from three colored spans, with the email highlighted between the two
 * string parts. The fields are chained with PasswordTextWatcher. A shared watcher calls the view
 * model's verify with the email and the joined code whenever all six fields are non-empty, and the
 * confirm button calls verify the same way. The view model's verifyError marks every field and
 * shows the message below them, and its navigation LiveData supplies the next destination.
 */
package com.sydatix.norlavo.ui.password

import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.callback.BaseFragment
import app.password.nav.EmailArgs
import app.password.nav.PasswordViewModel
import app.ui.extensions.getInputText
import app.ui.extensions.hideKeyboard
import app.filter.dropdown.PasswordTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import androidx.navigation.fragment.NavHostFragment

class PasswordConfirmFragment(
    private val viewModel: PasswordViewModel
) : BaseFragment(R.layout.fragment_password_confirm, viewModel) {

    private val emailArgs by navArgs<EmailArgs>()

    /**
     * Uses requireView throughout, so it must only run once the fragment's view has been created.
     */
    override fun bindViewModel() {
        // The result reads as the first string part and a space in the main text color, then the
        // email in the vacancy-info color, then a period, a space and the second part in the main
        // text color.
        val coloredEmail = SpannableStringBuilder()
        coloredEmail.append(createColoredText(ContextCompat.getColor(requireContext(), R.color.me_main_text), "${getString(R.string.password_reset_we_send_email_1st_part)} "))
        coloredEmail.append(createColoredText(ContextCompat.getColor(requireContext(), R.color.me_vacancy_info), emailArgs.email))
        coloredEmail.append(createColoredText(ContextCompat.getColor(requireContext(), R.color.me_main_text), ". ${getString(R.string.password_reset_we_send_email_2nd_part)}"))
        requireView().findViewById<TextView>(R.id.password_confirm_desc_tv).setText(coloredEmail, TextView.BufferType.SPANNABLE)

        val et1 = requireView().findViewById<TextInputEditText>(R.id.password_confirm_et1)
        val et2 = requireView().findViewById<TextInputEditText>(R.id.password_confirm_et2)
        val et3 = requireView().findViewById<TextInputEditText>(R.id.password_confirm_et3)
        val et4 = requireView().findViewById<TextInputEditText>(R.id.password_confirm_et4)
        val et5 = requireView().findViewById<TextInputEditText>(R.id.password_confirm_et5)
        val et6 = requireView().findViewById<TextInputEditText>(R.id.password_confirm_et6)

        // Each of the first five fields gets a watcher given the following field and itself; the
        // sixth field ends the chain and gets none.
        et1.addTextChangedListener(PasswordTextWatcher(et2, et1))
        et2.addTextChangedListener(PasswordTextWatcher(et3, et2))
        et3.addTextChangedListener(PasswordTextWatcher(et4, et3))
        et4.addTextChangedListener(PasswordTextWatcher(et5, et4))
        et5.addTextChangedListener(PasswordTextWatcher(et6, et5))

        // Submits the code as soon as all six fields are filled
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            // Runs on every text change in any field, so verify fires again each time an edit
            // leaves all six fields non-empty, for example when one digit is retyped after an
            // error.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<TextInputLayout>(R.id.password_confirm_til1).getInputText().isNotEmpty()
                    && requireView().findViewById<TextInputLayout>(R.id.password_confirm_til2).getInputText().isNotEmpty()
                    && requireView().findViewById<TextInputLayout>(R.id.password_confirm_til3).getInputText().isNotEmpty()
                    && requireView().findViewById<TextInputLayout>(R.id.password_confirm_til4).getInputText().isNotEmpty()
                    && requireView().findViewById<TextInputLayout>(R.id.password_confirm_til5).getInputText().isNotEmpty()
                    && requireView().findViewById<TextInputLayout>(R.id.password_confirm_til6).getInputText().isNotEmpty()) {
                    viewModel.verify(emailArgs.email, getCodeFromFields())
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        }
        et1.addTextChangedListener(textWatcher)
        et2.addTextChangedListener(textWatcher)
        et3.addTextChangedListener(textWatcher)
        et4.addTextChangedListener(textWatcher)
        et5.addTextChangedListener(textWatcher)
        et6.addTextChangedListener(textWatcher)

        viewModel.verifyError.observe(viewLifecycleOwner) {
            // A null or empty error is passed straight through, which clears the field's error.
            // Any other message becomes a single space, so each field enters its error state
            // without repeating the text, which goes to the error TextView instead.
            requireView().findViewById<TextInputLayout>(R.id.password_confirm_til1).error = if (it.isNullOrEmpty()) it else " "
            requireView().findViewById<TextInputLayout>(R.id.password_confirm_til2).error = if (it.isNullOrEmpty()) it else " "
            requireView().findViewById<TextInputLayout>(R.id.password_confirm_til3).error = if (it.isNullOrEmpty()) it else " "
            requireView().findViewById<TextInputLayout>(R.id.password_confirm_til4).error = if (it.isNullOrEmpty()) it else " "
            requireView().findViewById<TextInputLayout>(R.id.password_confirm_til5).error = if (it.isNullOrEmpty()) it else " "
            requireView().findViewById<TextInputLayout>(R.id.password_confirm_til6).error = if (it.isNullOrEmpty()) it else " "

            requireView().findViewById<TextView>(R.id.password_confirm_error_tv).text = it
        }

        viewModel.navigation.observe(viewLifecycleOwner) {
            // Each destination emitted by the view model is navigated to directly.
            NavHostFragment.findNavController(this).navigate(it)
        }

        // === click listeners ===
        requireView().findViewById<TextView>(R.id.password_confirm_tv).setOnClickListener {
            // Makes the same call as the auto-submit path, but it also runs when some fields are
            // empty, which sends a shorter code.
            viewModel.verify(emailArgs.email, getCodeFromFields())
        }

        requireView().findViewById<Toolbar>(R.id.password_confirm_tb).setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    private fun getCodeFromFields(): String {
        // Concatenates the fields in order from one to six. Fields holding 1, 2, 3, 4, 5 and 6
        // give "123456", and an empty field simply drops out of the string.
        return requireView().findViewById<TextInputLayout>(R.id.password_confirm_til1).getInputText() +
                requireView().findViewById<TextInputLayout>(R.id.password_confirm_til2).getInputText() +
                requireView().findViewById<TextInputLayout>(R.id.password_confirm_til3).getInputText() +
                requireView().findViewById<TextInputLayout>(R.id.password_confirm_til4).getInputText() +
                requireView().findViewById<TextInputLayout>(R.id.password_confirm_til5).getInputText() +
                requireView().findViewById<TextInputLayout>(R.id.password_confirm_til6).getInputText()
    }

    /**
     * Wraps the text in a foreground color span covering its full length, with no span flags set;
     * empty text gives an empty span range.
     */
    fun createColoredText(color: Int, text: String): SpannableString {
        val coloredText = SpannableString(text)
        coloredText.setSpan(ForegroundColorSpan(color), 0, text.length, 0)
        return coloredText
    }

    /**
     * The keyboard is hidden only after the base class's onDetach has run.
     */
    override fun onDetach() {
        super.onDetach()
        hideKeyboard()
    }
}
