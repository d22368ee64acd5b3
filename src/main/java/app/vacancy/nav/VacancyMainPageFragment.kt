/*
 * Builds the summary page of one vacancy as label and value rows shown by InfoAdapter. The vacancy
 * is decoded lazily from the JSON in the arguments on its first use in onViewCreated. That method
 * attaches a fresh adapter, collects the rows and hands them over in one step. A row is added only
 * when its field holds text, and rows keep a fixed order: salary, join date, duration, fleet,
 * visa, English level, citizenship.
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
import app.ui.extensions.toDisplayDate
import com.google.gson.Gson
import com.sydatix.norlavo.R
import com.sydatix.norlavo.network.data.Vacancy

class VacancyMainPageFragment() : Fragment() {
    // The vacancy travels in the arguments (as JSON, as the navigation hands it over), so the page
    // the system re-creates with no arguments after a rotation or a process restore still has it.
    constructor(vacancy: Vacancy) : this() { arguments = bundleOf("vacancy" to Gson().toJson(vacancy)) }
    /**
     * Decoded once per fragment instance; requireArguments throws if the fragment was created
     * without arguments.
     */
    private val vacancy by lazy { Gson().fromJson(requireArguments().getString("vacancy"), Vacancy::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_vacancy_main_page, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val adapter = InfoAdapter()

        requireView().findViewById<RecyclerView>(R.id.vacancy_main_page_rv).apply {
            setAdapter(adapter)
        }

        val list = mutableListOf<Any>()

        // Any code other than the three listed, including an empty one, falls back to the euro
        // string.
        val currency = when (vacancy.currency) {
            "EUR" -> R.string.vacancies_eur
            "UAH" -> R.string.vacancies_uah
            "USD" -> R.string.vacancies_usd
            else -> R.string.vacancies_eur
        }

        // The asap flag wins over the date. The join date row is still added only when join_date
        // is non-empty, so an asap vacancy with no date shows no such row.
        val joinDate = if (vacancy.asap) getString(R.string.vacancies_asap)
        else vacancy.join_date.toDisplayDate()

        // The currency string works as a format that takes the raw salary text; it is built even
        // when salary is empty but is then not used.
        val salary =
            getString(currency, vacancy.salary)

        if (vacancy.salary.isNotEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_salary),
                salary
            )
        )
        if (vacancy.join_date.isNotEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_join_date),
                joinDate
            )
        )
        if (vacancy.duration.isNotEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_duration),
                vacancy.duration
            )
        )
        if (vacancy.fleet.isNotEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_fleet),
                vacancy.fleet
            )
        )
        if (!vacancy.visa.isNullOrEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_visa),
                vacancy.visa
            )
        )
        if (!vacancy.english.isNullOrEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_english_level),
                vacancy.english
            )
        )
        if (!vacancy.citizenship.isNullOrEmpty()) list.add(
            InfoItem(
                getString(R.string.vacancies_preferred_citizenship),
                vacancy.citizenship
            )
        )

        adapter.items = list.toTypedArray()
        // Without this call the RecyclerView would keep showing the empty list it was attached
        // with.
        adapter.notifyDataSetChanged()
    }
}
