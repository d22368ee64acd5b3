/*
 * Handles the three clicks of the profile edit screen, chosen by type: 0 validates the form and
 * saves it, 1 goes back one screen, and 2 opens the image cropper. MeEditFragment creates one
 * handler per control. The handler reads views and the fragment's vm directly, so it works only
 * while the fragment has a view. A valid save sends the seven field values to the view model,
 * either updating an existing norlavo or storing a new one. The cropper's result comes back
 * through MeEditFragment.onActivityResult.
 */
package com.sydatix.norlavo.ui.me

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.navigation.fragment.findNavController
import app.ui.extensions.getInputText
import app.ui.extensions.hideKeyboard
import app.ui.extensions.toast
import app.ui.extensions.validateNotEmpty
import app.ui.extensions.validateSelection
import com.google.android.material.textfield.TextInputLayout
import com.theartofdev.edmodo.cropper.CropImage
import com.sydatix.norlavo.R

/**
 * type selects the action in onClick; a value other than 0, 1 or 2 makes the click do nothing.
 */
class ClickHandler(private val type: Int, private val fragment: MeEditFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Each validator runs first and is then ANDed with the previous result, so the &&
            // never short-circuits and every field shows its own error at once. Example: an empty
            // position makes isValidPosition false, yet the fleet dropdown is still checked and
            // shows its error, and isValidFleet becomes false too.
            0 -> {
                // A dropdown is valid only if its text matches the view model's current options
                // for that field.
                val isValidPosition = validateSelection(
                    fragment.requireContext(),
                    fragment.vm.positionOptions.value,
                    fragment.requireView().findViewById<AutoCompleteTextView>(R.id.me_edit_position_dropdown).text.toString(),
                    fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_position_dropdown_layout)
                )
                val isValidFleet = validateSelection(
                    fragment.requireContext(),
                    fragment.vm.fleetOptions.value,
                    fragment.requireView().findViewById<AutoCompleteTextView>(R.id.me_edit_fleet_dropdown).text.toString(),
                    fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_fleet_dropdown_layout)
                ) && isValidPosition
                val isValidEnglish = validateSelection(
                    fragment.requireContext(),
                    fragment.vm.englishOptions.value,
                    fragment.requireView().findViewById<AutoCompleteTextView>(R.id.me_edit_english_dropdown).text.toString(),
                    fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_english_dropdown_layout)
                ) && isValidFleet
                // Text fields only need to be non-empty; the warning string is shown as the
                // layout's error.
                val isValidFirstName = validateNotEmpty(
                    fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_first_name_layout),
                    fragment.getString(R.string.me_empty_warning)
                ) && isValidEnglish
                val isValidSecondName = validateNotEmpty(
                    fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_second_name_layout),
                    fragment.getString(R.string.me_empty_warning)
                ) && isValidFirstName
                val isValidPhone = validateNotEmpty(
                    fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_phone_layout),
                    fragment.getString(R.string.me_empty_warning)
                ) && isValidSecondName
                // isValidCity is the AND of all seven checks, so it alone decides whether the form
                // may be saved.
                val isValidCity = validateNotEmpty(
                    fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_city_layout),
                    fragment.getString(R.string.me_empty_warning)
                ) && isValidPhone

                // An existing norlavo goes to meEditUpdate, and without one the values go to
                // storeNorlavo.
                if (isValidCity && fragment.vm.norlavo.value != null) {
                    // Values are read from the layouts only after every check has passed. They are
                    // passed on with english before fleet, not in the order they are read here.
                    val firstName =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_first_name_layout))
                    val lastName =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_second_name_layout))
                    val phone =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_phone_layout))
                    val city =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_city_layout))
                    val position =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_position_dropdown_layout))
                    val fleet =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_fleet_dropdown_layout))
                    val english =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_english_dropdown_layout))
                    fragment.vm.meEditUpdate(
                        firstName,
                        lastName,
                        phone,
                        city,
                        position,
                        english,
                        fleet,
                    )
                } else if (isValidCity) {
                    // The same seven fields are read as in the branch above; only the view model
                    // call differs.
                    val firstName =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_first_name_layout))
                    val lastName =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_second_name_layout))
                    val phone =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_phone_layout))
                    val city =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_city_layout))
                    val position =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_position_dropdown_layout))
                    val fleet =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_fleet_dropdown_layout))
                    val english =
                        getInputText(fragment.requireView().findViewById<TextInputLayout>(R.id.me_edit_english_dropdown_layout))
                    fragment.vm.storeNorlavo(
                        firstName,
                        lastName,
                        phone,
                        city,
                        position,
                        english,
                        fleet,
                    )
                } else {
                    // Any failed check lands here. The field errors are already shown, and the
                    // toast only tells the user to check the form.
                    fragment.toast(fragment.getString(R.string.me_edit_check_form_error))
                }

                // Runs after every save click, whether or not the form was valid.
                hideKeyboard(fragment)
            }

            1 -> {
                // The toolbar back arrow leaves the screen without saving anything.
                fragment.findNavController().navigateUp()
            }

            2 -> {
                // The cropper is started with the fragment as result target, so the image arrives
                // in MeEditFragment.onActivityResult under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity()
                    .start(fragment.requireActivity(), fragment)
            }
        }
    }
}
