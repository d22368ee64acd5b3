/*
 * Shows an error string from a LiveData on one date field of the page; a null error is passed
 * straight to the layout, which clears it. Mode 0 targets the till field and mode 1 the from
 * field, and any other mode throws.
 */
package app.ui.application.education

import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R

class ErrorTextObserver(
    val mode: Int,
    val fragment: SeaGoingExperienceFragment
): Observer<String?> {
    override fun onChanged(error: String?) {
        when (mode) {
            0 -> {
                fragment.requireView()
                    .findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_till_til)
                    .error = error
            }
            1 -> {
                fragment.requireView()
                    .findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_from_til)
                    .error = error
            }
            else -> { throw NullPointerException() }
        }
    }
}
