/*
 * Shows and edits the applicant's main details (birth date, readiness date, citizenship, marital
 * status, home address, minimum salary) on a page whose state lives in a view model it shares with
 * its host activity. Data moves one way from the view model into the fields, and back only when
 * the view model fires its save event. On that event both date fields must pass validation before
 * a copy of the current application, with the typed values, is passed to the view model. The two
 * dropdown fields are filled only through bottom sheets. Date errors can come both from local
 * validation and from error LiveData the view model publishes.
 */
package app.ui.application.education

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import app.filter.dropdown.DropdownBottomSheet
import app.ui.extensions.getInputText
import app.ui.extensions.setSafeOnClickListener
import app.ui.extensions.toDisplayDate
import app.ui.extensions.toServerDate
import app.ui.extensions.validateDate
import br.com.sapereaude.maskedEditText.MaskedEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import com.norlavo.app.ui.me.application.ApplicationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ApplicationInfoFragment : Fragment(R.layout.fragment_me_application_main_info_page) {

	/**
	 * Koin's sharedViewModel scopes this to the activity, so other pages of the flow see the same
	 * application and events.
	 */
	private val viewModel: ApplicationViewModel by sharedViewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Saving is driven from outside this page: it reacts only when the shared view model emits
		// the event.
		viewModel.saveFirstPageEvent.observe(
			viewLifecycleOwner
		) {
			// Because of &&, the birth date check does not run when the readiness check fails.
			if (validateDate(
					requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_readiness_til),
					getString(R.string.me_application_date_error),
					true
				) && validateDate(
					requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_birth_date_til),
					getString(R.string.me_application_date_error),
					true
				)
			) {
				// Requires an application already loaded; with no value the !! throws instead of
				// saving.
				val entity = viewModel.applicationLiveData.value!!
				entity.run {
					// copy keeps every field of the loaded application except the six read from
					// the form, so values from other pages survive.
					viewModel.updateApplication(
						this.copy(
							birth_date = getInputText(
								requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_birth_date_til)
							).toServerDate(),
							readiness = getInputText(
								requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_readiness_til)
							).toServerDate(),
							citizenship = getInputText(
								requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_citizenship_til)
							),
							marital_status = getInputText(
								requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_marital_status_til)
							),
							address = getInputText(
								requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_home_address_til)
							),
							salary_min = getInputText(
								requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_minimum_til)
							)
						),
						false
					)
				}
			}
		}

		// Checks the date as soon as the field loses focus, so the error shows before any save.
		val readinessDate = requireView().findViewById<MaskedEditText>(R.id.me_application_main_info_readiness_et)
		readinessDate.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				validateDate(
					requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_readiness_til),
					getString(R.string.me_application_date_error),
					true
				)
			}
		}

		val birthDate = requireView().findViewById<MaskedEditText>(R.id.me_application_main_info_birth_date_et)
		birthDate.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				validateDate(
					requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_birth_date_til),
					getString(R.string.me_application_date_error),
					true
				)
			}
		}

		// Runs once with the current value when one is set, then on each update, overwriting
		// whatever was typed. A null date clears its field.
		viewModel.applicationLiveData.observe(
			viewLifecycleOwner
		) {
			requireView().findViewById<MaskedEditText>(R.id.me_application_main_info_birth_date_et)
				.setText(it.birth_date?.toDisplayDate())
			requireView().findViewById<TextInputEditText>(R.id.me_application_main_info_minimum_et)
				.setText(it.salary_min)
			requireView().findViewById<TextInputEditText>(R.id.me_application_main_info_home_address_et)
				.setText(it.address)
			// Passing false to setText stops the AutoCompleteTextView from filtering, so filling
			// it does not pop up suggestions.
			requireView().findViewById<AutoCompleteTextView>(R.id.me_application_main_info_citizenship_dropdown)
				.setText(it.citizenship, false)
			requireView().findViewById<AutoCompleteTextView>(R.id.me_application_main_info_marital_status_dropdown)
				.setText(it.marital_status, false)
			requireView().findViewById<MaskedEditText>(R.id.me_application_main_info_readiness_et).setText(it.readiness?.toDisplayDate())
		}

		// If the citizenship options have not loaded, the sheet gets a null list.
		requireView().findViewById<AutoCompleteTextView>(R.id.me_application_main_info_citizenship_dropdown)
			.setSafeOnClickListener {
				val dropdownBottomSheet =
					DropdownBottomSheet(
						resources.getString(R.string.me_application_citizenship),
						viewModel.citizenshipOptions.value?.toList(),
						null
					)
				// Selecting an item writes it into the field; the other fields keep what was typed.
				dropdownBottomSheet.onItemSelected =
					{ selectedItem -> requireView().findViewById<AutoCompleteTextView>(R.id.me_application_main_info_citizenship_dropdown).setText(selectedItem, false) }
				// The tag only names the sheet inside the fragment manager.
				dropdownBottomSheet.show(
					parentFragmentManager,
					"applicationCityBottomSheet"
				)
			}

		requireView().findViewById<AutoCompleteTextView>(R.id.me_application_main_info_marital_status_dropdown)
			.setSafeOnClickListener {
				// Options are fixed literals, and the chosen string is what gets saved as
				// marital_status.
				val dropdownBottomSheet =
					DropdownBottomSheet(
						resources.getString(R.string.me_application_marital_status),
						listOf(
							"married",
							"single",
						),
						null
					)
				dropdownBottomSheet.onItemSelected =
					{ selectedItem -> requireView().findViewById<AutoCompleteTextView>(R.id.me_application_main_info_marital_status_dropdown).setText(selectedItem, false) }
				dropdownBottomSheet.show(
					parentFragmentManager,
					"applicationMaritalStatusBottomSheet"
				)
			}

		// Errors published by the view model overwrite any local validation message. A null value
		// clears the error.
		viewModel.readinessError.observe(
			viewLifecycleOwner
		) {
			requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_readiness_til).error = it
		}

		viewModel.birthDateError.observe(
			viewLifecycleOwner
		) {
			requireView().findViewById<TextInputLayout>(R.id.me_application_main_info_birth_date_til).error = it
		}
	}

	/** Looks a view up in this page, or null before it exists; called by the orphan Java Citizenship/MaritalStatusDropdownLambda. */
	fun findCachedView(id: Int): View? = view?.findViewById(id)

	/** Owners that the Java Citizenship/MaritalStatusDropdownLambda take; `fragment` is this page. */
	class CitizenshipDropdownHandler(@JvmField val fragment: ApplicationInfoFragment)
	class MaritalStatusDropdownHandler(@JvmField val fragment: ApplicationInfoFragment)
}
