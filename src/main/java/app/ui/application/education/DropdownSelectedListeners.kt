/*
 * Three function objects that each take the picked string, one per dropdown of the physical-state
 * page. Each looks up its field in the fragment's current view on every call, so no view reference
 * is held between picks. A call made while the fragment has no view fails.
 */
package app.ui.application.education

import android.widget.AutoCompleteTextView
import com.sydatix.norlavo.R

/*
 * Pickers of the physical-state page: each writes the picked item into its dropdown field, as
 * ClothesDropdownLambda, HairColorDropdownLambda and EyeColorDropdownLambda do. Passing false keeps
 * the field's suggestion list closed.
 */

class ClothesSelectedListener(private val fragment: ApplicationPhysicalStateFragment) : (String) -> Unit {
    /**
     * requireView throws IllegalStateException when the fragment's view is absent, for example
     * after onDestroyView. Only call this while the view exists.
     */
    override fun invoke(item: String) {
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_clothes_dropdown)
            .setText(item, false)
    }
}

class HairColorSelectedListener(private val fragment: ApplicationPhysicalStateFragment) : (String) -> Unit {
    /**
     * Same lookup and write as the clothes picker, aimed at the hair colour field.
     */
    override fun invoke(item: String) {
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_hair_color_dropdown)
            .setText(item, false)
    }
}

class EyeColorSelectedListener(private val fragment: ApplicationPhysicalStateFragment) : (String) -> Unit {
    /**
     * Same lookup and write as the clothes picker, aimed at the eye colour field.
     */
    override fun invoke(item: String) {
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_eye_color_dropdown)
            .setText(item, false)
    }
}
