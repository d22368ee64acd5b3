/*
 * Shows and edits the physical-trait page of an application held in a view model shared with the
 * other pages. Observers on that view model fill the height, weight, shoes, clothes, hair and eye
 * color fields, load the eye color options, and show the shoes error. On each save event the page
 * copies the current application with the six field texts and passes it to updateApplication. The
 * three dropdowns open a bottom sheet with their option lists. A save event needs
 * applicationLiveData to already hold a value.
 */
package app.ui.application.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import app.filter.dropdown.DropdownBottomSheet
import app.ui.extensions.getInputText
import app.ui.extensions.setSafeOnClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import com.norlavo.app.ui.me.application.ApplicationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ApplicationPhysicalStateFragment: Fragment() {

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so every page of the
     * application reads and writes the same applicationLiveData and events.
     */
    private val viewModel: ApplicationViewModel by sharedViewModel()

    /**
     * Inflates with attachToRoot false, because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_me_application_physical_state_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every observer uses viewLifecycleOwner, so it stops when the view is destroyed, and
        // requireView() inside it refers to a live view.
        viewModel.apply {
            eyeColorOptions.observe(viewLifecycleOwner) {
                // A new adapter is built each time the option list changes, replacing the previous
                // one on the eye color field.
                val eyeColorAdapter = ArrayAdapter(requireContext(), R.layout.item_dropdown_popup_menu, it)
                requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_eye_color_dropdown).setAdapter(eyeColorAdapter)
            }

            // Reads the six text layouts at the moment of saving. copy leaves every other field of
            // the application unchanged, and a null current value throws at the !! before anything
            // is sent.
            saveSecondPageEvent.observe(viewLifecycleOwner) {
                val entity = applicationLiveData.value!!.copy(
                    height = requireView().findViewById<TextInputLayout>(R.id.me_application_physical_state_height_til).getInputText(),
                    weight = requireView().findViewById<TextInputLayout>(R.id.me_application_physical_state_weight_til).getInputText(),
                    shoes = requireView().findViewById<TextInputLayout>(R.id.me_application_physical_state_shoes_til).getInputText(),
                    clothes = requireView().findViewById<TextInputLayout>(R.id.me_application_physical_state_clothes_til).getInputText(),
                    hair_color = requireView().findViewById<TextInputLayout>(R.id.me_application_physical_state_hair_color_til).getInputText(),
                    eye_color = requireView().findViewById<TextInputLayout>(R.id.me_application_physical_state_eye_color_til).getInputText()
                )
                viewModel.updateApplication(entity, false)
            }

            applicationLiveData.observe(viewLifecycleOwner) {
                // A null application throws here. The dropdown fields use setText with filter
                // false, so setting their text does not filter or open the suggestion popup.
                requireView().findViewById<TextInputEditText>(R.id.me_application_physical_state_height_et).setText(it!!.height)
                requireView().findViewById<TextInputEditText>(R.id.me_application_physical_state_weight_et).setText(it.weight)
                requireView().findViewById<TextInputEditText>(R.id.me_application_physical_state_shoes_et).setText(it.shoes)
                requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_clothes_dropdown).setText(it.clothes, false)
                requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_hair_color_dropdown).setText(it.hair_color, false)
                requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_eye_color_dropdown).setText(it.eye_color, false)
            }

            // Clothes sizes are a fixed list of five, while hair and eye color come from the view
            // model.
            requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_clothes_dropdown).setSafeOnClickListener(onSafeClick = {
                val dropdownBottomSheet = DropdownBottomSheet(
                    resources.getString(R.string.me_application_clothes),
                    listOf("S", "M", "L", "XL", "XXL"),
                    null
                )
                dropdownBottomSheet.onItemSelected = ClothesSelectedListener(this@ApplicationPhysicalStateFragment)
                dropdownBottomSheet.show(childFragmentManager, "applicationClothesBottomSheet")
            })

            // Options are read from the LiveData at click time, not observed. If they are not
            // loaded yet, null is passed as the list.
            requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_hair_color_dropdown).setSafeOnClickListener(onSafeClick = {
                val dropdownBottomSheet = DropdownBottomSheet(
                    resources.getString(R.string.me_application_hair_color),
                    hairColorOptions.value?.toList(),
                    null
                )
                dropdownBottomSheet.onItemSelected = HairColorSelectedListener(this@ApplicationPhysicalStateFragment)
                dropdownBottomSheet.show(childFragmentManager, "applicationHairColorBottomSheet")
            })

            requireView().findViewById<AutoCompleteTextView>(R.id.me_application_physical_state_eye_color_dropdown).setSafeOnClickListener(onSafeClick = {
                val dropdownBottomSheet = DropdownBottomSheet(
                    resources.getString(R.string.me_application_eye_color),
                    eyeColorOptions.value?.toList(),
                    null
                )
                dropdownBottomSheet.onItemSelected = EyeColorSelectedListener(this@ApplicationPhysicalStateFragment)
                dropdownBottomSheet.show(childFragmentManager, "applicationEyeColorBottomSheet")
            })

            // A null error clears the message on the shoes layout, and a non-null one shows it.
            shoesError.observe(viewLifecycleOwner) {
                requireView().findViewById<TextInputLayout>(R.id.me_application_physical_state_shoes_til).error = it
            }

        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /** Looks a view up in this page, or null before it exists; called by the orphan Java Clothes/HairColor/EyeColorDropdownLambda. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** Owners that the Java Clothes/HairColor/EyeColorDropdownLambda take; `fragment` is this page. */
    class ClothesDropdownHandler(@JvmField val fragment: ApplicationPhysicalStateFragment)
    class HairColorDropdownHandler(@JvmField val fragment: ApplicationPhysicalStateFragment)
    class EyeColorDropdownHandler(@JvmField val fragment: ApplicationPhysicalStateFragment)

}
