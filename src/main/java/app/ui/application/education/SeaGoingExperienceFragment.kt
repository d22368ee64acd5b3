/*
 * Drives one page of the application that lists a user's vessels and edits one at a time, all
 * through the activity-shared ApplicationViewModel. onViewCreated loads the vessels, wires the
 * list adapter and observes the view model: vessel names fill the list, the selected vessel fills
 * the form and switches the page to form mode, and the save and delete events return the page to
 * the list or remove rows. Tapping a row or the add button only calls selectVessel, and the form
 * appears when vesselLiveData answers. Save validates every field, then hands the typed values to
 * saveVessel, while a swipe asks for confirmation before deleteVessel is called.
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
import app.filter.dropdown.ModalDialog
import app.ui.extensions.AppUtils
import app.ui.extensions.gone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.getInputText
import app.ui.extensions.setBottomSheetPicker
import app.ui.extensions.toServerDate
import app.ui.extensions.toast
import app.ui.extensions.validateDate
import app.ui.extensions.validateNotEmpty
import app.ui.extensions.validateSelection
import app.ui.extensions.visible
import br.com.sapereaude.maskedEditText.MaskedEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import com.norlavo.app.ui.me.application.ApplicationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One page with two modes: the vessel list, and an edit form for one vessel. A non-null value from
 * viewModel.vesselLiveData opens the form, and null goes back to the list.
 */
class SeaGoingExperienceFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so it outlives this view
     * and any fragment of the same activity that asks for it gets the same vessel selection,
     * errors and events.
     */
    val viewModel: ApplicationViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_me_application_sea_going_exp_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so coming back to the page fetches the list again; the
        // names reach the adapter through the vesselNames observer below.
        viewModel.loadVessels()

        val adapter = NorlavoListAdapter(R.drawable.ic_me_application_vessel, getString(R.string.me_application_add_vessel))

        // Adding passes NEW_ITEM_INDEX (-1) instead of a row index, and no header is set here; the
        // vesselLiveData observer numbers a vessel whose id is empty.
        adapter.onAddClick = {
            viewModel.selectVessel(NEW_ITEM_INDEX)
        }

        // The header is set here, before selectVessel, because the observer below only numbers
        // vessels with an empty id. Rows are zero-based and the label is one-based: tapping index
        // 2 shows vessel number 3.
        adapter.onItemClick = { index ->
            requireView()
                .findViewById<TextView>(R.id.me_application_sea_going_exp_vessel_num_tv)
                .text = getString(R.string.me_application_vessel_no, index + 1)
            viewModel.selectVessel(index)
        }

        // The view model's date errors are routed to the date layouts; with ErrorTextObserver,
        // mode 0 writes to the till layout and mode 1 to the from layout.
        viewModel.dateTillError.observe(viewLifecycleOwner, ErrorTextObserver(0, this))
        viewModel.dateFromError.observe(viewLifecycleOwner, ErrorTextObserver(1, this))

        // Fills every form field from the selected vessel and switches to form mode; a null value
        // means nothing is selected and returns the page to the list.
        viewModel.vesselLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // A vessel with an empty id takes the adapter's current item count as its number,
                // while a stored vessel keeps the number set in onItemClick.
                if (it.id.isEmpty()) {
                    requireView()
                        .findViewById<TextView>(R.id.me_application_sea_going_exp_vessel_num_tv)
                        .text = getString(R.string.me_application_vessel_no, adapter.itemCount)
                }
                requireView()
                    .findViewById<TextInputEditText>(R.id.me_application_sea_going_exp_name_et)
                    .setText(it.vessel_name)
                // Flags are stored as ids and shown as names: the id is looked up in vesselFlags,
                // and an id with no match leaves the field empty. Passing false to setText stops
                // AutoCompleteTextView from filtering and opening its dropdown.
                requireView()
                    .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_flag_dropdown)
                    .setText(viewModel.vesselFlags.find { f -> f.id == it.flag }?.name ?: "", false)
                // Type and rank are likewise turned into display names by the view model before
                // they are shown, while the engine is shown as stored.
                requireView()
                    .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_type_dropdown)
                    .setText(viewModel.getVesselTypeName(it.type), false)
                requireView()
                    .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_engine_dropdown)
                    .setText(it.engine, false)
                requireView()
                    .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_rank_dropdown)
                    .setText(viewModel.getPositionName(it.rank), false)
                // Stored dates are shown in display format here and converted back with toServerDate
                // on save.
                requireView()
                    .findViewById<MaskedEditText>(R.id.me_application_sea_going_exp_from_et)
                    .setText(AppUtils.formatDate(it.date_from))
                requireView()
                    .findViewById<MaskedEditText>(R.id.me_application_sea_going_exp_till_et)
                    .setText(AppUtils.formatDate(it.date_till))
                requireView()
                    .findViewById<TextInputEditText>(R.id.me_application_sea_going_exp_ship_owner_et)
                    .setText(it.shipowner)
                requireView()
                    .findViewById<TextInputEditText>(R.id.me_application_sea_going_exp_crew_agency_et)
                    .setText(it.crew_agency)
                requireView()
                    .findViewById<TextInputEditText>(R.id.me_application_sea_going_exp_dwt_et)
                    .setText(it.dwt)
                requireView()
                    .findViewById<TextInputEditText>(R.id.me_application_sea_going_exp_hp_et)
                    .setText(it.hp)
                requireView()
                    .findViewById<TextInputEditText>(R.id.me_application_sea_going_exp_year_et)
                    .setText(it.vessel_year)

                // Form mode hides the list and shows the header, the scrolling form and the save
                // button; showListMode reverses exactly these four views.
                requireView().findViewById<RecyclerView>(R.id.me_application_sea_going_exp_rv).gone()
                requireView().findViewById<TextView>(R.id.me_application_sea_going_exp_vessel_num_tv).visible()
                // Scrolling to the top makes each opened vessel start at its first field, not
                // where the previous form was left.
                requireView().findViewById<ScrollView>(R.id.me_application_sea_going_exp_sv).apply {
                    fullScroll(ScrollView.FOCUS_UP)
                    visible()
                }
                requireView().findViewById<TextView>(R.id.me_application_sea_going_exp_save_btn).visible()

                // Loading is set to true on entering form mode and back to false in showListMode,
                // so the two calls stay paired.
                viewModel.setLoading(true)
            } else {
                showListMode()
            }
        }

        viewModel.vesselNames.observe(viewLifecycleOwner, VesselListObserver(adapter))

        // The adapter is attached to the RecyclerView just below, after this refresh.
        adapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.me_application_sea_going_exp_rv).apply {
            this.adapter = adapter

            // A swipe only asks for confirmation. The row is removed when singleVesselIntEvent reports the
            // index back. Cancelling calls notifyDataSetChanged, which redraws the swiped row in
            // place.
            SwipeDeleteCallback(
                {index ->
                    ModalDialog.show(requireContext(),
                        getString(R.string.me_delete_dialog_text, adapter.items[index]),
                        getString(R.string.me_delete_dialog_delete),
                        {
                        viewModel.deleteVessel(index)
                    },
                        {
                        adapter.notifyDataSetChanged()
                    })
                },
                requireContext()
            ).let { ItemTouchHelper(it).attachToRecyclerView(this) }
        }

        // Focus-loss checks: mode 0 validates the from field and mode 1 the till field, the
        // reverse of the numbering the error observers use.
        requireView().findViewById<MaskedEditText>(R.id.me_application_sea_going_exp_from_et)
            .onFocusChangeListener = DateFocusValidator(0, this)

        requireView().findViewById<MaskedEditText>(R.id.me_application_sea_going_exp_till_et)
            .onFocusChangeListener = DateFocusValidator(1, this)

        requireView()
            .findViewById<TextView>(R.id.me_application_sea_going_exp_save_btn)
            .setOnClickListener {
                // Every field is validated so that each one shows its own error
                var hasErrors = false

                // The validator is called before `|| hasErrors`, so it always runs; written the
                // other way round, the first failure would short-circuit and leave later fields
                // without their error. For example, an empty name turns hasErrors true, and a
                // valid flag then gives false || true, which keeps it true.
                hasErrors = !validateNotEmpty(
                    requireView().findViewById(R.id.me_application_sea_going_exp_name_til),
                    getString(R.string.me_empty_warning)
                ) || hasErrors


                // The option lists are read with !!, so saving needs vesselFlagOptions,
                // vesselTypeOptions and positionOptions to hold a value; a null in any of them
                // throws when the button is pressed.
                hasErrors = !validateSelection(requireContext(),
                    viewModel.vesselFlagOptions.value!!,
                    requireView()
                        .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_flag_dropdown)
                        .text.toString(),
                    requireView()
                        .findViewById(R.id.me_application_sea_going_exp_flag_til)
                ) || hasErrors

                hasErrors = !validateSelection(requireContext(),
                    viewModel.vesselTypeOptions.value!!,
                    requireView()
                        .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_type_dropdown)
                        .text.toString(),
                    requireView()
                        .findViewById(R.id.me_application_sea_going_exp_type_til)
                ) || hasErrors

                // Engine is checked only for being non-empty, while flag, type and rank go through
                // validateSelection with their option lists.
                hasErrors = !validateNotEmpty(
                    requireView().findViewById(R.id.me_application_sea_going_exp_engine_til),
                    getString(R.string.me_empty_warning)
                ) || hasErrors

                hasErrors = !validateSelection(requireContext(),
                    viewModel.positionOptions.value!!,
                    requireView()
                        .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_rank_dropdown)
                        .text.toString(),
                    requireView()
                        .findViewById(R.id.me_application_sea_going_exp_rank_til)
                ) || hasErrors

                // Both dates are checked again here because the focus check only runs when a field
                // loses focus, and a field the user never entered never does.
                hasErrors = !validateDate(
                    requireView().findViewById(R.id.me_application_sea_going_exp_from_til),
                    getString(R.string.me_application_date_error)
                ) || hasErrors

                hasErrors = !validateDate(
                    requireView().findViewById(R.id.me_application_sea_going_exp_till_til),
                    getString(R.string.me_application_date_error)
                ) || hasErrors

                hasErrors = !validateNotEmpty(
                    requireView().findViewById(R.id.me_application_sea_going_exp_ship_owner_til),
                    getString(R.string.me_empty_warning)
                ) || hasErrors

                hasErrors = !validateNotEmpty(
                    requireView().findViewById(R.id.me_application_sea_going_exp_dwt_til),
                    getString(R.string.me_empty_warning)
                ) || hasErrors

                hasErrors = !validateNotEmpty(
                    requireView().findViewById(R.id.me_application_sea_going_exp_hp_til),
                    getString(R.string.me_empty_warning)
                ) || hasErrors

                hasErrors = !validateNotEmpty(
                    requireView().findViewById(R.id.me_application_sea_going_exp_year_til),
                    getString(R.string.me_empty_warning)
                ) || hasErrors

                hasErrors = !validateNotEmpty(
                    requireView().findViewById(R.id.me_application_sea_going_exp_crew_agency_til),
                    getString(R.string.me_empty_warning)
                ) || hasErrors

                // Values are read only after every check has passed, so saveVessel is not called
                // while any field shows an error.
                if (!hasErrors) {
                    val name = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_name_til).getInputText()
                    // The flag reaches saveVessel as its displayed name, not the id the form was
                    // filled from; type and rank are likewise passed as their displayed names.
                    val flagName = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_flag_til).getInputText()
                    val type = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_type_til).getInputText()
                    val engine = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_engine_til).getInputText()
                    val rank = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_rank_til).getInputText()
                    val from = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_from_til).getInputText().toServerDate()
                    val till = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_till_til).getInputText().toServerDate()
                    val shipowner = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_ship_owner_til).getInputText()
                    val dwt = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_dwt_til).getInputText()
                    val hp = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_hp_til).getInputText()
                    val year = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_year_til).getInputText()
                    val crewAgency = requireView().findViewById<TextInputLayout>(R.id.me_application_sea_going_exp_crew_agency_til).getInputText()

                    // The outcome comes back through singleVesselEvent, and the page stays in form
                    // mode until it does.
                    viewModel.saveVessel(name, flagName, type, engine, rank, from, till, shipowner, dwt, hp, year, crewAgency)
                }
            }

        // true means the save succeeded: the list is fetched again and the page returns to list
        // mode. false leaves the form showing with the entered values and only shows a toast.
        viewModel.singleVesselEvent.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.loadVessels()
                adapter.notifyDataSetChanged()
                showListMode()
            } else {
                toast("Error while saving. Try again later.")
            }
        }

        // Carries the index of the deleted row, or -1 when the delete failed; only a real index
        // removes a row from the adapter.
        viewModel.singleVesselIntEvent.observe(viewLifecycleOwner) {
            if (it == -1) {
                toast("Error while Deleting. Try again later.")
            } else {
                adapter.removeItem(it)
            }
        }

        // Each picker gets its options as they are when the view is created. value?.toList() gives
        // a copy, or null if the options are not loaded yet, and later changes to these LiveData
        // values are not passed on to the pickers here.
        requireView()
            .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_type_dropdown)
            .setBottomSheetPicker(
                title = resources.getString(R.string.vacancies_vessel_type),
                list = viewModel.vesselTypeOptions.value?.toList(),
                fm = childFragmentManager
            )

        requireView()
            .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_rank_dropdown)
            .setBottomSheetPicker(
                title = resources.getString(R.string.me_application_rank),
                list = viewModel.positionOptions.value?.toList(),
                fm = childFragmentManager
            )

        requireView()
            .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_engine_dropdown)
            .setBottomSheetPicker(
                title = resources.getString(R.string.vacancies_vessel_engine),
                list = viewModel.vesselEngineOptions.value?.toList(),
                fm = childFragmentManager
            )

        requireView()
            .findViewById<AutoCompleteTextView>(R.id.me_application_sea_going_exp_flag_dropdown)
            .setBottomSheetPicker(
                title = resources.getString(R.string.vacancies_vessel_flag),
                list = viewModel.vesselFlagOptions.value?.toList(),
                fm = childFragmentManager
            )
    }

    /**
     * Returns to list mode by undoing the four view changes made when a vessel opens, then clears
     * the loading flag and hides the keyboard the form may have left open.
     */
    private fun showListMode() {
        requireView().findViewById<RecyclerView>(R.id.me_application_sea_going_exp_rv).visible()
        requireView().findViewById<TextView>(R.id.me_application_sea_going_exp_vessel_num_tv).gone()
        requireView().findViewById<ScrollView>(R.id.me_application_sea_going_exp_sv).gone()
        requireView().findViewById<TextView>(R.id.me_application_sea_going_exp_save_btn).gone()
        viewModel.setLoading(false)
        hideKeyboard()
    }

    companion object {
        /** Index of a vessel not stored yet; read by the orphan Java DeleteVesselLambda. */
        const val NEW_ITEM_INDEX = -1
    }

    /** Owners that the Java (DeleteVesselLambda, DismissVesselDialogLambda) take; `fragment` is this page. */
    class ItemDialogCallback(@JvmField val fragment: SeaGoingExperienceFragment, @JvmField val dialogHolder: DialogHolder)
}
