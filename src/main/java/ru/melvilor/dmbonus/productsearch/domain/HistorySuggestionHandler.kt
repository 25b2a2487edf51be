/*
 * Turns a tap on a search-history suggestion into a search-selection callback, adding the
 * suggestion id and filter category, and always tags it as HISTORY.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.productsearch.presentation.OnSearchSuggestionSelected

class HistorySuggestionHandler(
    private val searchHandler: OnSearchSuggestionSelected,
    private val suggestion: SuggestionNewModel
) : (Int, String) -> Unit {
    /**
     * Unlike the brand and category handlers, the position and query come from each tap rather
     * than from the constructor.
     */
    override fun invoke(position: Int, searchQuery: String) =
        searchHandler(
            suggestion.id,
            position,
            searchQuery,
            Analytics.SuggestionType2.HISTORY,
            suggestion.filterCategory
        )
}
