/*
 * Copies view model values into the edit form. Type 0 shows a message as the phone field's error,
 * and types 1 to 3 put the stored position, fleet or English level into their dropdowns.
 */
package com.sydatix.norlavo.ui.me

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import androidx.lifecycle.Observer

class FieldObserver(private val type: Int, private val fragment: MeEditFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        when (type) {
            0 -> {
                // A null value clears the phone field's error.
                fragment.requireView()
                    .findViewById<TextInputLayout>(R.id.me_edit_phone_layout).error = value
            }
            1 -> {
                // setText with filter set to false fills the field without running the
                // autocomplete filter.
                fragment.requireView()
                    .findViewById<AutoCompleteTextView>(R.id.me_edit_position_dropdown)
                    .setText(value, false)
            }
            2 -> {
                fragment.requireView()
                    .findViewById<AutoCompleteTextView>(R.id.me_edit_fleet_dropdown)
                    .setText(value, false)
            }
            3 -> {
                fragment.requireView()
                    .findViewById<AutoCompleteTextView>(R.id.me_edit_english_dropdown)
                    .setText(value, false)
            }
        }
    }
}
