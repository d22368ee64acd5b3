/*
 * Keeps recent search queries as suggestions under AUTHORITY, stored in query mode with one line
 * per suggestion.
 */
package com.sydatix.norlavo.util

import android.content.SearchRecentSuggestionsProvider

class SearchSuggestionProvider :
    SearchRecentSuggestionsProvider() {

    init {
        setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES)
    }

    companion object {
        const val AUTHORITY = "com.sydatix.norlavo.util.SearchSuggestionProvider"
    }
}
