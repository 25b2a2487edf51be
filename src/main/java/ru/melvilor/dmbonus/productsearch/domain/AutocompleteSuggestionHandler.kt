/*
 * Turns a tap on a text suggestion, given as position and typed query, into a search-selection
 * callback that also carries the suggestion id and filter category.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.productsearch.presentation.OnSearchSuggestionSelected

class AutocompleteSuggestionHandler(
    private val searchHandler: OnSearchSuggestionSelected,
    private val suggestion: SuggestionNewModel,
    private val query: String
) : (Int, String) -> Unit {
    /**
     * The analytics type depends on the query captured at construction, not on searchQuery: for
     * example, "" gives POPTOP and "sh" gives AUTOCOMPLETE.
     */
    override fun invoke(position: Int, searchQuery: String) =
        searchHandler(
            suggestion.id,
            position,
            searchQuery,
            if (query.isEmpty()) Analytics.SuggestionType2.POPTOP else Analytics.SuggestionType2.AUTOCOMPLETE,
            suggestion.filterCategory
        )
}
