/*
 * Builds the vessel page of one vacancy as label and value rows shown by InfoAdapter, in the same
 * way as the main page. The vacancy is decoded lazily from its JSON argument, the adapter is
 * attached, and the rows are gathered and then handed over at once. Rows come in a fixed order:
 * vessel type, build year, flag, DWT, engine. Each row appears only when its field has a value.
 */
package app.vacancy.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.filter.dropdown.InfoItem
import com.google.gson.Gson
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.Vacancy

class VacancyVesselPageFragment() : Fragment() {
    // The vacancy travels in the arguments (as JSON, as the navigation hands it over), so the page
    // the system re-creates with no arguments after a rotation or a process restore still has it.
    constructor(vacancy: Vacancy) : this() { arguments = bundleOf("vacancy" to Gson().toJson(vacancy)) }
    private val vacancy by lazy { Gson().fromJson(requireArguments().getString("vacancy"), Vacancy::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_vacancy_vessel_page, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A new adapter is made every time the view is created, so the rows are rebuilt whenever
        // the view comes back.
        val adapter = InfoAdapter()

        requireView().findViewById<RecyclerView>(R.id.vacancy_vessel_page_rv).apply {
            setAdapter(adapter)
        }

        val list = mutableListOf<Any>()

        if (vacancy.vessel_type.isNotEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_vessel_type),
                vacancy.vessel_type
            )
        )
        // The build year is tested only for null, so any non-null value, even zero, becomes a row
        // in its toString form.
        if (vacancy.vessel_year != null) list.add(
            InfoItem(
                getString(R.string.vacancies_build_year),
                vacancy.vessel_year.toString()
            )
        )
        // The remaining fields may be null or empty, and either case leaves the row out.
        if (!vacancy.vessel_flag.isNullOrEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_vessel_flag),
                vacancy.vessel_flag
            )
        )
        if (!vacancy.vessel_dwt.isNullOrEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_dwt),
                vacancy.vessel_dwt
            )
        )
        if (!vacancy.vessel_engine.isNullOrEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_vessel_engine),
                vacancy.vessel_engine
            )
        )

        adapter.items = list.toTypedArray()
        adapter.notifyDataSetChanged()
    }
}
