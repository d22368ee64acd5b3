/*
 * Checks a text field as soon as it loses focus, so an empty first name, second name, phone or
 * city shows its warning before saving.
 */
package com.sydatix.norlavo.ui.me

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import app.ui.extensions.validateNotEmpty

class FocusHandler(private val type: Int, private val fragment: MeEditFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val id = when (type) {
            0 -> R.id.me_edit_first_name_layout
            1 -> R.id.me_edit_second_name_layout
            2 -> R.id.me_edit_phone_layout
            3 -> R.id.me_edit_city_layout
            else -> null
        }
        // Only types 0 to 3 map to a layout; for any other type, id stays null and id!! throws
        // when focus leaves.
        if (!hasFocus) {
            validateNotEmpty(fragment.requireView().findViewById<TextInputLayout>(id!!), fragment.getString(R.string.me_empty_warning))
        }
    }
}
