/*
 * Search callbacks for viewing results and clicking a suggestion, which take trackables, and for
 * submitting a query, which takes a raw string.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.search

import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchSuggestTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.ViewSearchResultsTrackable

interface SearchReporter {
    fun onSearchResultsViewed(trackable: ViewSearchResultsTrackable)
    fun onSearchSuggestClicked(trackable: SearchSuggestTrackable)
    fun onSearchQuerySubmitted(query: String)
}
