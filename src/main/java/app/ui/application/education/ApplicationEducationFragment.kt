/*
 * Runs the education page of an application form, where the user keeps a list of education entries
 * and edits one entry at a time. The page switches between a list mode, where the RecyclerView is
 * shown, and an edit mode, where the scroll form and save button are shown, depending on whether
 * educationLiveData holds an entity. Taps on the list call selectEducation, and the observer then
 * fills the form. Save checks institution, speciality and city before calling saveEducation, and a
 * swipe asks for confirmation before deleteEducation. The view model's result events then reload
 * the list or show a toast.
 */
package app.ui.application.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.filter.dropdown.DropdownBottomSheet
import app.filter.dropdown.ModalDialog
import app.ui.extensions.*
import com.google.android.material.textfield.TextInputEditText
import com.sydatix.norlavo.R
import com.norlavo.app.ui.me.application.ApplicationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ApplicationEducationFragment : Fragment() {
    /**
     * Koin's sharedViewModel takes the instance from the host activity, so the selected entry and
     * loaded lists are shared with other fragments of that activity.
     */
    val viewModel by sharedViewModel<ApplicationViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_me_application_education_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The load runs every time the view is created, and the observers registered below still
        // receive the latest value once they start observing.
        viewModel.loadEducations()

        val educationsAdapter =
            NorlavoListAdapter(
                R.drawable.ic_me_application_education,
                getString(R.string.me_application_add_education)
            ).also {
                // Passes -1 for a new entry. The number label is not set here; the
                // educationLiveData observer sets it when the entity's id is empty.
                it.onAddClick = {
                    viewModel.selectEducation(-1)
                }
                // The label is 1-based, so tapping index 0 shows entry number 1.
                it.onItemClick = { index: Int ->
                    requireView().findViewById<TextView>(R.id.me_application_education_num_tv).text =
                        getString(R.string.me_application_education_no, index + 1)
                    viewModel.selectEducation(index)
                }
            }

        viewModel.educationLiveData.observe(viewLifecycleOwner) { entity ->
            if (entity == null) {
                // A null entity means nothing is selected, so the page returns to list mode.
                resetEducationView()
            } else {
                // An empty id marks an unsaved entry, whose label takes the adapter's current
                // itemCount; with three rows shown it reads number 3.
                if (entity.id.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.me_application_education_num_tv).text =
                        getString(
                            R.string.me_application_education_no,
                            educationsAdapter.itemCount
                        )
                }

                // An institution of 0 counts as unset and falls back to id 1, so 0 looks up id 1
                // while 5 looks up id 5. first throws NoSuchElementException if no institution has
                // that id.
                val institutionId = entity.institution.takeIf { it != 0 } ?: 1

                // Loads that institution's faculties so the speciality picker offers matching
                // options.
                viewModel.institutions.first { it.id == institutionId }.also {
                    viewModel.selectInstitutionFaculties(it.id)
                }

                // Passing false to setText keeps the dropdown from filtering and popping up
                // suggestions. The name lookup uses the raw entity.institution, not the fallback
                // id.
                requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_institution_dropdown)
                    .setText(viewModel.getInstitutionName(entity.institution), false)

                requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_speciality_dropdown)
                    .setText(viewModel.getFacultyName(entity.institution, entity.speciality), false)

                requireView().findViewById<TextInputEditText>(R.id.me_application_education_city_et).setText(
                    entity.city
                )

                gone(requireView().findViewById<RecyclerView>(R.id.me_application_education_rv))
                visible(requireView().findViewById<TextView>(R.id.me_application_education_num_tv))
                // Scrolls to the top so the form opens at its first field even if an earlier edit
                // left it scrolled down.
                requireView().findViewById<ScrollView>(R.id.me_application_education_sv).fullScroll(
                    View.FOCUS_UP
                )
                visible(requireView().findViewById<ScrollView>(R.id.me_application_education_sv))
                visible(requireView().findViewById<TextView>(R.id.me_application_education_save_btn))

                // Paired with setLoading(false) in resetEducationView, so the flag stays true for
                // as long as the form is open.
                viewModel.setLoading(true)
            }
        }

        viewModel.educationNames.observe(viewLifecycleOwner) {
            // setItems replaces the whole list, so the full notifyDataSetChanged redraw follows
            // it.
            educationsAdapter.setItems(it)
            educationsAdapter.notifyDataSetChanged()
        }

        educationsAdapter.notifyDataSetChanged()

        val educationsList = requireView().findViewById<RecyclerView>(R.id.me_application_education_rv)
        educationsList.adapter = educationsAdapter

        //region delete education item on swipe
        val swipeDeleteCallback = SwipeDeleteCallback(
            onDelete = {
                ModalDialog.show(
                    requireContext(),
                    getString(
                        R.string.me_delete_dialog_text,
                        educationsAdapter.items[it]
                    ),
                    getString(R.string.me_delete_dialog_delete),
                    okClickListener = {
                        educationsAdapter.removeItem(confirmDeleteAction = {
                            viewModel.deleteEducation(it)
                            viewModel.loadEducations()
                            true
                        })
                    },
                    cancelClickListener = { educationsAdapter.notifyDataSetChanged() }
                )
            },
            context = requireContext()
        )
        // The swipe callback passes the swiped position, which names the item in the dialog.
        // Cancel redraws the list so the swiped row slides back; OK removes it through the adapter
        // and then deletes it and reloads through the view model.
        val itemTouchHelper = ItemTouchHelper(swipeDeleteCallback)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.me_application_education_rv))
        //endregion

        requireView().findViewById<TextView>(R.id.me_application_education_save_btn)
            .setOnClickListener {
                // Each check runs even when an earlier one fails, so every invalid field shows its
                // error at once.
                val isInstValid = validateSelection(
                    requireContext(), viewModel.institutionOptions.value,
                    requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_institution_dropdown).text.toString(),
                    requireView().findViewById(R.id.me_application_educational_institution_til)
                )
                // True only when both the speciality and the institution are valid.
                val isSpecValid = if (validateSelection(
                    requireContext(), viewModel.facultyOptions.value,
                    requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_speciality_dropdown).text.toString(),
                    requireView().findViewById(R.id.me_application_education_speciality_til)
                )) isInstValid else false

                // validateNotEmpty runs first, so the city error also appears regardless. For
                // example, an empty city with valid selections gives false and nothing is saved.
                if (if (validateNotEmpty(
                        requireView().findViewById(R.id.me_application_education_city_til),
                        getString(R.string.me_empty_warning)
                    )
                ) isSpecValid else false
                ) {
                    // The values are read from the layouts through getInputText rather than from
                    // the entity, so edits typed into the form are what get saved.
                    viewModel.saveEducation(
                        getInputText(requireView().findViewById(R.id.me_application_educational_institution_til)),
                        getInputText(requireView().findViewById(R.id.me_application_education_speciality_til)),
                        getInputText(requireView().findViewById(R.id.me_application_education_city_til))
                    )
                }
            }

        // true after a save: reload the list and go back to list mode. false: keep the form open
        // and show a toast.
        viewModel.singleEducationEvent.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.loadEducations()
                educationsAdapter.notifyDataSetChanged()
                resetEducationView()
            } else {
                toast(this, "Error while saving. Try again later.")
            }
        }

        // The event carries the deleted position, or -1 on failure.
        viewModel.singleEducationIntEvent.observe(viewLifecycleOwner) {
            if (it != -1) {
                educationsAdapter.removeItem(it)
            } else {
                toast(this, "Error while Deleting. Try again later.")
            }
        }

        // The institution list is read once here, so later changes to institutionOptions do not
        // reach this picker. Choosing an institution clears the speciality, since faculties differ
        // per institution.
        requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_institution_dropdown)
            .setBottomSheetPicker(
                title = resources.getString(R.string.me_application_educational_institution),
                list = viewModel.institutionOptions.value?.toList(),
                fm = childFragmentManager,
                onChosenItem = {
                    requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_speciality_dropdown)
                        .setText("")
                    viewModel.selectInstitutionFaculties(viewModel.institutions
                        .first {
                            // Finds the institution by the displayed name; first throws if no name
                            // matches.
                            it.name == requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_institution_dropdown).getEditTextValue()
                        }.id
                    )
                })

        requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_speciality_dropdown)
            .setSafeOnClickListener {
                // Unlike the institution picker, the faculty options are read on each click, so
                // they follow the last selectInstitutionFaculties call.
                DropdownBottomSheet(
                    resources.getString(R.string.me_application_speciality),
                    viewModel.facultyOptions.value?.toList(),
                    null
                ).apply {
                    // The this@ label is needed because requireView inside apply would otherwise
                    // resolve against the bottom sheet, which is a fragment itself.
                    onItemSelected = {
                        this@ApplicationEducationFragment.requireView().findViewById<AutoCompleteTextView>(R.id.me_application_education_speciality_dropdown)
                            .setText(it, false)
                    }
                }.show(childFragmentManager, "meFleetBottomSheet")
            }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Returns to list mode: shows the list, hides the form, clears the loading flag and closes the
     * keyboard.
     */
    private fun resetEducationView() {
        requireView().apply {
            visible(findViewById<RecyclerView>(R.id.me_application_education_rv))
            gone(findViewById<TextView>(R.id.me_application_education_num_tv))
            gone(findViewById<ScrollView>(R.id.me_application_education_sv))
            gone(findViewById<TextView>(R.id.me_application_education_save_btn))
        }

        viewModel.setLoading(false)
        hideKeyboard()
    }

    /** Looks a view up in this page, or null before it exists; called by the orphan Java EducationSpecialityDropdownLambda. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** Owners that the Java (EducationSpecialityDropdownLambda, Delete/Dismiss*DialogLambda) take; `fragment` is this page. */
    class SpecialityDropdownHandler(@JvmField val fragment: ApplicationEducationFragment)

    class ItemDialogCallback(@JvmField val fragment: ApplicationEducationFragment, @JvmField val dialogHolder: DialogHolder)
}
