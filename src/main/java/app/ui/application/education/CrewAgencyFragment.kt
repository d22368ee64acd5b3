/*
 * Lets the user list, add, edit and delete crew agencies on one page that switches between a list
 * mode and a form mode. Agency names reach the list adapter through CrewAgencyListObserver.
 * Tapping a row or the add row selects an agency in the view model, and a non-null
 * crewAgencyLiveData then opens the form. A null value returns the page to the list. Saving and
 * deleting are requests to the view model, and the page updates only when singleCrewAgencyEvent or
 * singleCrewAgencyIntEvent reports the outcome.
 */
package app.ui.application.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydatix.norlavo.R
import com.norlavo.app.ui.me.application.ApplicationViewModel
import app.filter.dropdown.ModalDialog
import app.ui.extensions.getInputText
import app.ui.extensions.gone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.toast
import app.ui.extensions.validateNotEmpty
import app.ui.extensions.visible
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class CrewAgencyFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    val viewModel: ApplicationViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The agencies are reloaded each time the view is created, so a recreated view starts with
        // a fresh list.
        viewModel.loadCrewAgencies()

        val adapter = NorlavoListAdapter(R.drawable.ic_me_application_agency, getString(R.string.me_application_add_agency))
        adapter.onAddClick = {
            viewModel.selectCrewAgency(-1)
        }
        adapter.onItemClick = {
            requireView().findViewById<TextView>(R.id.me_application_crew_agency_num_tv)
                .text = getString(R.string.me_application_agency_no, it + 1)
            viewModel.selectCrewAgency(it)
        }
        viewModel.crewAgencyLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null) {
                    showListMode(this)
                } else {
                    // An agency with an empty id is numbered by adapter.itemCount, because it has
                    // no clicked position to be labelled by.
                    if (it.id.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.me_application_crew_agency_num_tv)
                            .text = getString(R.string.me_application_agency_no, adapter.itemCount)
                    }
                    requireView().findViewById<TextInputEditText>(R.id.me_application_crew_agency_name_et).setText(it.name)
                    requireView().findViewById<TextInputEditText>(R.id.me_application_crew_agency_city_et).setText(it.city)
                    requireView().findViewById<TextInputEditText>(R.id.me_application_crew_agency_country_et).setText(it.country)
                    requireView().findViewById<TextInputEditText>(R.id.me_application_crew_agency_phone_et).setText(it.phone)
                    requireView().findViewById<TextInputEditText>(R.id.me_application_crew_agency_contact_person_et).setText(it.contact_person)
                    // Form mode hides the list and shows the number label, the form and the save
                    // button. showListMode reverses each of these steps.
                    requireView().findViewById<RecyclerView>(R.id.me_application_crew_agency_rv).gone()
                    requireView().findViewById<TextView>(R.id.me_application_crew_agency_num_tv).visible()
                    requireView().findViewById<ScrollView>(R.id.me_application_crew_agency_sv).apply {
                        // The form is scrolled back to the top, so a form opened for another
                        // agency does not keep the previous scroll position.
                        fullScroll(ScrollView.FOCUS_UP)
                    }.visible()
                    requireView().findViewById<TextView>(R.id.me_application_crew_agency_save_btn).visible()
                    viewModel.setLoading(true)
                }
            }
        )
        // A new names array replaces every adapter item and redraws the whole list.
        viewModel.crewAgencyNames.observe(
            viewLifecycleOwner,
            CrewAgencyListObserver(
                adapter
            )
        )
        adapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.me_application_crew_agency_rv).adapter = adapter
        val swipeHandler = SwipeDeleteCallback(
            {
                // The swipe gives an adapter position. That position names the row in the dialog
                // and is passed to delete. The row itself is removed only when singleCrewAgencyIntEvent
                // reports back.
                ModalDialog.show(
                    requireContext(),
                    getString(R.string.me_delete_dialog_text, adapter.items[it]),
                    getString(R.string.me_delete_dialog_delete),
                    { viewModel.deleteCrewAgency(it) },
                    // Bring back the swiped row
                    { adapter.notifyDataSetChanged() },
                )
            },
            requireContext()
        )
        // Rows can be removed only by a left swipe. SwipeDeleteCallback blocks swipes on the add
        // row.
        ItemTouchHelper(swipeHandler).attachToRecyclerView(requireView().findViewById(R.id.me_application_crew_agency_rv))
        requireView().findViewById<TextView>(R.id.me_application_crew_agency_save_btn).setOnClickListener {
            val nameTil = requireView().findViewById<TextInputLayout>(R.id.me_application_crew_agency_name_til)
            // Each field is checked in its own statement instead of through a short-circuiting
            // chain. Every empty field therefore shows its warning at once, for example two
            // warnings when both city and phone are empty.
            var hasError = !nameTil.validateNotEmpty(getString(R.string.me_empty_warning))
            val cityTil = requireView().findViewById<TextInputLayout>(R.id.me_application_crew_agency_city_til)
            if (!cityTil.validateNotEmpty(getString(R.string.me_empty_warning))) {
                hasError = true
            }
            val countryTil = requireView().findViewById<TextInputLayout>(R.id.me_application_crew_agency_country_til)
            if (!countryTil.validateNotEmpty(getString(R.string.me_empty_warning))) {
                hasError = true
            }
            val phoneTil = requireView().findViewById<TextInputLayout>(R.id.me_application_crew_agency_phone_til)
            if (!phoneTil.validateNotEmpty(getString(R.string.me_empty_warning))) {
                hasError = true
            }
            val contactPersonTil = requireView().findViewById<TextInputLayout>(R.id.me_application_crew_agency_contact_person_til)
            if (!contactPersonTil.validateNotEmpty(getString(R.string.me_empty_warning))) {
                hasError = true
            }

            if (!hasError) {
                val name = nameTil.getInputText()
                val city = cityTil.getInputText()
                val country = countryTil.getInputText()
                val phone = phoneTil.getInputText()
                val contactPerson = contactPersonTil.getInputText()
                // The outcome arrives later through singleCrewAgencyEvent.
                viewModel.saveCrewAgency(name, city, country, phone, contactPerson)
            }
        }

        // On success the list is reloaded and the page goes back to list mode. On failure the form
        // stays open with its input, so the user can try again.
        viewModel.singleCrewAgencyEvent.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.loadCrewAgencies()
                adapter.notifyDataSetChanged()
                showListMode(this)
            } else {
                toast("Error while saving. Try again later.")
            }

        })
        viewModel.singleCrewAgencyIntEvent.observe(viewLifecycleOwner, Observer {
            // A value of -1 reports a failed delete. Any other value is taken as the adapter
            // position of the row to remove.
            if (it == null || it != -1) {
                adapter.removeItem(it!!)
            } else {
                toast("Error while Deleting. Try again later.")
            }
        })
        viewModel.phoneError.observe(viewLifecycleOwner, Observer {
            // The phone field's error comes from the view model. Setting null on a TextInputLayout
            // clears the shown error.
            requireView().findViewById<TextInputLayout>(R.id.me_application_crew_agency_phone_til).error = it
        })
    }

    /**
     * Leaving form mode also turns off the view model's loading state, which form mode turned on,
     * and closes the keyboard.
     */
    private fun showListMode(self: CrewAgencyFragment) {
        self.requireView().findViewById<RecyclerView>(R.id.me_application_crew_agency_rv).visible()
        self.requireView().findViewById<TextView>(R.id.me_application_crew_agency_num_tv).gone()
        self.requireView().findViewById<ScrollView>(R.id.me_application_crew_agency_sv).gone()
        self.requireView().findViewById<TextView>(R.id.me_application_crew_agency_save_btn).gone()
        self.viewModel.setLoading(false)
        self.hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_me_application_crew_agency_page, container, false)
    }

    /**
     * The adapter is held directly, so each names update is pushed straight into the list.
     */
    private class CrewAgencyListObserver(private val adapter: NorlavoListAdapter) : Observer<Array<String>> {

        override fun onChanged(it: Array<String>) {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
    }

    /** Owners that the Java (DeleteAgencyLambda, DismissAgencyDialogLambda) take; `fragment` is this page. */
    class ItemDialogCallback(@JvmField val fragment: CrewAgencyFragment, @JvmField val dialogHolder: DialogHolder)
}
