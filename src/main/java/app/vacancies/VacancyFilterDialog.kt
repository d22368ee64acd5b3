/*
 * Shows the vacancy filter and sort controls as a bottom sheet bound to the activity's
 * VacanciesViewModel. Each filter and sort LiveData has an observer that mirrors its value into a
 * dropdown field or a sort icon, so the sheet shows the state the view model already holds when it
 * opens. Clicking a sort icon toggles that sort and clears the other two. Clicking a dropdown
 * opens a DropdownBottomSheet whose chosen item goes to an action object built around this dialog.
 * The trash button resets the state and reloads, the confirm text reloads as is, and both dismiss
 * the sheet.
 */
package app.vacancies

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydatix.norlavo.R
import app.filter.dropdown.DropdownBottomSheet
import app.ui.extensions.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The positions and fleet lists are handed as-is to the position and fleet dropdown sheets. Both
 * have defaults, so the system can re-create the sheet (after a rotation or a process restore)
 * through the no-argument constructor; the re-created sheet's lists are empty.
 */
class VacancyFilterDialog(
    private val positions: MutableList<String> = mutableListOf(),
    private val fleet: MutableList<String> = mutableListOf()
) : BottomSheetDialogFragment() {

    /**
     * Koin's sharedViewModel takes the instance from the hosting activity, so this is the same
     * object VacancySearchFragment gets.
     */
    private val vacanciesViewModel: VacanciesViewModel by sharedViewModel()

    fun getViewModel(): VacanciesViewModel = vacanciesViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Show the sheet fully expanded
        dialog.setOnShowListener {
            // The frame is looked up inside the show listener, once the dialog's content is in
            // place; the !! requires the design_bottom_sheet id to be present in that content.
            val bottomSheet =
                (it as BottomSheetDialog).findViewById<FrameLayout>(com.sydatix.norlavo.R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vacancies_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null filter value clears the field to an empty string instead of leaving old text.
        getViewModel().positionFilter.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AutoCompleteTextView>(R.id.vacancies_filter_position_dropdown)
                .setText(
                    it?.name ?: ""
                )
        })
        getViewModel().fleetFilter.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AutoCompleteTextView>(R.id.vacancies_filter_fleet_dropdown)
                .setText(it?.name ?: "")
        })
        // The status filter's value goes straight into the field, with no name to unwrap.
        getViewModel().statusFilter.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AutoCompleteTextView>(R.id.vacancies_filter_status_dropdown)
                .setText(it)
        })
        // Three states map to three icons: true shows highest-first, false shows lowest-first, and
        // null or no value yet shows the inactive icon; duration and salary repeat this mapping.
        getViewModel().joinDateSort.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ImageView>(R.id.vacancies_filter_departure_iv)
                .setImageDrawable(
                    requireContext().getDrawable(
                        when (it) {
                            true -> R.drawable.ic_vacancies_highest_first
                            false -> R.drawable.ic_vacancies_lowest_first
                            else -> R.drawable.ic_vacancies_sort_inactive
                        }
                    )
                )
        })
        requireView().findViewById<ImageView>(R.id.vacancies_filter_departure_iv)
            .setOnClickListener {
                getViewModel().let {
                    // The new value is toggleState applied to the current one, and the other two
                    // sorts are posted null, so their icons turn inactive. postValue hands the
                    // values to the main thread later, so the observers redraw the icons after
                    // this handler returns.
                    it.joinDateSort.postValue(it.toggleState(it.joinDateSort.value))
                    it.durationSort.postValue(null)
                    it.salarySort.postValue(null)
                }
            }
        getViewModel().durationSort.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ImageView>(R.id.vacancies_filter_voyage_iv)
                .setImageDrawable(
                    requireContext().getDrawable(
                        when (it) {
                            true -> R.drawable.ic_vacancies_highest_first
                            false -> R.drawable.ic_vacancies_lowest_first
                            else -> R.drawable.ic_vacancies_sort_inactive
                        }
                    )
                )
        })
        requireView().findViewById<ImageView>(R.id.vacancies_filter_voyage_iv)
            .setOnClickListener {
                getViewModel().let {
                    // The voyage icon follows the same pattern: duration is toggled, join date and
                    // salary are cleared.
                    it.durationSort.postValue(it.toggleState(it.durationSort.value))
                    it.joinDateSort.postValue(null)
                    it.salarySort.postValue(null)
                }
            }
        getViewModel().salarySort.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ImageView>(R.id.vacancies_filter_salary_iv)
                .setImageDrawable(
                    requireContext().getDrawable(
                        when (it) {
                            true -> R.drawable.ic_vacancies_highest_first
                            false -> R.drawable.ic_vacancies_lowest_first
                            else -> R.drawable.ic_vacancies_sort_inactive
                        }
                    )
                )
        })
        requireView().findViewById<ImageView>(R.id.vacancies_filter_salary_iv)
            .setOnClickListener {
                getViewModel().let {
                    // Same pattern for salary, clearing duration and join date.
                    it.salarySort.postValue(it.toggleState(it.salarySort.value))
                    it.durationSort.postValue(null)
                    it.joinDateSort.postValue(null)
                }
            }
        requireView().findViewById<AutoCompleteTextView>(R.id.vacancies_filter_position_dropdown)
            .setSafeOnClickListener {
                // The sheet gets a title, the positions list from the constructor, and the filter
                // layout's height as read at click time.
                val dialog = DropdownBottomSheet(
                    resources.getString(R.string.vacancies_position),
                    this@VacancyFilterDialog.positions,
                    requireView().findViewById<ConstraintLayout>(R.id.vacancies_filter_consl).height
                )
                // The chosen position goes to a SearchByNameAction made around this dialog; the
                // cast requires that class to be a (String) -> Unit.
                dialog.onItemSelected = SearchByNameAction(this@VacancyFilterDialog) as (String) -> Unit
                dialog.show(parentFragmentManager, "filterPositionBottomSheet")
            }
        requireView().findViewById<AutoCompleteTextView>(R.id.vacancies_filter_fleet_dropdown)
            .setSafeOnClickListener {
                val dialog = DropdownBottomSheet(
                    resources.getString(R.string.vacancies_fleet),
                    this@VacancyFilterDialog.fleet,
                    requireView().findViewById<ConstraintLayout>(R.id.vacancies_filter_consl).height
                )
                // Fleet follows the same steps with its own list and FleetFilterAction.
                dialog.onItemSelected = FleetFilterAction(this@VacancyFilterDialog) as (String) -> Unit
                dialog.show(parentFragmentManager, "filterFleetBottomSheet")
            }
        // The status options come from string resources in the order pending, approved, denied.
        // Because the list is built here rather than taken from the constructor, a re-created
        // sheet still has it.
        val statusList = arrayListOf(
            getString(R.string.vacancies_status_pending),
            getString(R.string.vacancies_status_approved),
            getString(R.string.vacancies_status_denied)
        )
        requireView().findViewById<AutoCompleteTextView>(R.id.vacancies_filter_status_dropdown)
            .setSafeOnClickListener {
                val dialog = DropdownBottomSheet(
                    resources.getString(R.string.vacancies_status),
                    statusList,
                    requireView().findViewById<ConstraintLayout>(R.id.vacancies_filter_consl).height
                )
                // Status selections go to StatusFilterAction.
                dialog.onItemSelected = StatusFilterAction(this@VacancyFilterDialog) as (String) -> Unit
                dialog.show(parentFragmentManager, "filterStatusBottomSheet")
            }
        requireView().findViewById<ImageButton>(R.id.vacancies_filter_trash_btn)
            .setOnClickListener {
                getViewModel().apply {
                    // isFirstLoad is set before resetState and reloadVacancies, so the reload runs
                    // as a first load with the filters already cleared.
                    isFirstLoad = true
                    resetState()
                    reloadVacancies()
                }
                // The sheet closes right after the reload is requested; the state lives in the
                // shared view model, so closing it loses nothing.
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.vacancies_filter_confirm_tv).setOnClickListener {
            getViewModel().apply {
                // Confirm keeps the current filters and only reloads, again flagged as a first
                // load.
                isFirstLoad = true
                reloadVacancies()
            }
            dismiss()
        }
    }

}
