/*
 * Checks a date field when it loses focus, so a bad date is flagged as soon as the user leaves the
 * field instead of only on save. The mode picks the field: 0 is the from date and 1 the till date.
 */
package app.ui.application.education

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import app.ui.extensions.validateDate

class DateFocusValidator(
    private val mode: Int,
    private val fragment: SeaGoingExperienceFragment
): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // These mode numbers are the reverse of ErrorTextObserver's, and any other mode throws on
        // the first focus change.
        when (mode) {
            0 -> {
                if (!hasFocus) {
                    validateDate(
                        fragment.requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_from_til),
                        fragment.getString(R.string.me_application_date_error)
                    )
                }
            }
            1 -> {
                if (!hasFocus) {
                    validateDate(
                        fragment.requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_till_til),
                        fragment.getString(R.string.me_application_date_error)
                    )
                }
            }
            else -> { throw NullPointerException() }
        }
    }
}
