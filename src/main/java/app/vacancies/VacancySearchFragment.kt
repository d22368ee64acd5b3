/*
 * Runs the vacancy search as a bottom sheet around a search view tied to the activity's searchable
 * configuration and a recent-suggestions content provider. Each text change queries that provider
 * with the typed text, swaps the resulting cursor into a SearchSuggestionAdapter, and posts the
 * text to the shared VacanciesViewModel. Submitting saves the query as a recent suggestion,
 * reloads the vacancies and dismisses the sheet. Tapping a suggestion puts its text into the field
 * and submits it. The adapter's last cursor is released together with the view.
 */
package app.vacancies

import android.app.SearchManager
import android.content.ContentResolver
import android.content.Context
import android.content.SearchRecentSuggestionsProvider
import android.net.Uri
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import app.ui.extensions.hideKeyboard
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydatix.norlavo.R
import com.sydatix.norlavo.util.SearchSuggestionProvider
import com.sydatix.norlavo.view.EmptySubmitSearchView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The view model is the activity's, the one the list shows, so query text and reloads act on the
 * list; with no constructor argument the system can re-create the sheet after a rotation.
 */
class VacancySearchFragment : BottomSheetDialogFragment() {
    private val viewModel: VacanciesViewModel by sharedViewModel()

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard is hidden through the activity, which is still attached at this point.
        requireActivity().hideKeyboard()
    }

    override fun onDestroyView() {
        // The last suggestions cursor is closed with the view; changeCursor closed the ones before.
        requireView().findViewById<EmptySubmitSearchView>(R.id.vacancies_search_sv).suggestionsAdapter?.changeCursor(null)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_vacancies_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getSearchableInfo loads the searchable configuration declared for this activity. Query
        // refinement adds a button on each suggestion that copies it into the field, and
        // iconifiedByDefault false shows the field already expanded.
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        requireView().findViewById<EmptySubmitSearchView>(R.id.vacancies_search_sv).apply {
            setSearchableInfo(
                searchManager.getSearchableInfo(requireActivity().componentName)
            )
            setQueryRefinementEnabled(true)
            setIconifiedByDefault(false)
        }
        viewModel.searchQuery.observe(viewLifecycleOwner, Observer {
            // The stored query is written back into the field with submit=false, so restoring it
            // never triggers a search.
            requireView().findViewById<EmptySubmitSearchView>(R.id.vacancies_search_sv).setQuery(
                    it,
                    false
                )
        })
        // Flags 0 means the adapter neither requeries nor watches the provider; it changes only
        // when onQueryTextChange hands it a new cursor.
        val adapter = SearchSuggestionAdapter(
            requireContext(),
            null,
            0
        )
        requireView().findViewById<EmptySubmitSearchView>(R.id.vacancies_search_sv)
            .apply {
                suggestionsAdapter = adapter
                setOnQueryTextListener(
                    object : SearchView.OnQueryTextListener {
                        override fun onQueryTextChange(newText: String): Boolean {
                            // The URI is the provider's authority plus the path SearchManager uses
                            // for suggestion queries; the typed text goes as the only selection
                            // argument, and the provider does the matching.
                            val uri = Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority(SearchSuggestionProvider.AUTHORITY)
                                .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY)
                                .build()
                            requireActivity().contentResolver.query(
                                uri,
                                null,
                                " ?",
                                arrayOf(newText),
                                null
                            )?.let {
                                // changeCursor closes the cursor it replaces, so the check keeps
                                // it from acting on the cursor already held; a null query result
                                // leaves the old suggestions shown.
                                if (adapter.cursor != it) {
                                    adapter.changeCursor(it)
                                }
                            }
                            // Every keystroke is posted to the view model, so the text is still
                            // there when the sheet is reopened and the searchQuery observer
                            // restores it.
                            viewModel.postSearchQuery(newText)
                            return true
                        }

                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // The submitted text is stored in the provider's recent queries; the
                            // second argument is null, so no second display line is saved.
                            SearchRecentSuggestions(
                                requireContext(),
                                SearchSuggestionProvider.AUTHORITY,
                                SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES
                            )
                                .saveRecentQuery(query, null)
                            // A new result replaces the list, so it is redrawn whole.
                            viewModel.isFirstLoad = true
                            // This method does not post the query itself; the view model already
                            // has it from onQueryTextChange.
                            viewModel.reloadVacancies()
                            dismiss()
                            return true
                        }
                    }
                )
                setOnSuggestionListener(object : SearchView.OnSuggestionListener {
                    override fun onSuggestionSelect(position: Int): Boolean {
                        return false
                    }

                    override fun onSuggestionClick(position: Int): Boolean {
                        // The position is checked against the cursor's row count: with 3 rows,
                        // position 3 gives null and the click is reported as unhandled.
                        val selection = if (position >= 0 && position < adapter.cursor.count) {
                            adapter.cursor.run {
                                moveToPosition(position)
                                getString(getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1))
                            }
                        } else {
                            null
                        }
                        return if (selection != null) {
                            // submit=true makes the view submit the text, so a tapped suggestion
                            // is saved, reloaded and dismissed through onQueryTextSubmit like a
                            // typed query.
                            requireView().findViewById<EmptySubmitSearchView>(R.id.vacancies_search_sv).setQuery(
                                selection,
                                true
                            )
                            // Returning true tells SearchView the click is handled, so it does not
                            // run its own suggestion action.
                            true
                        } else {
                            false
                        }
                    }
                })
            }
    }

}
