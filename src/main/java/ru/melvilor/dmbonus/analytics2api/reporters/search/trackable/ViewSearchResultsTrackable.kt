/*
 * Builds search results view parameters from the term, source, position and result count, clamping
 * the numbers first.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.search.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class ViewSearchResultsTrackable(
    val searchTerm: String?,
    val from: String?,
    val position: Int?,
    val resultsCount: Int?
) : EventParams() {

    init {
        putIfNotEmpty(searchTerm, "search_term", null)
        putIfNotEmpty(from, "from", null)
        putIfNotEmpty(position?.coerceAtLeast(0), "position", null)
        // The count is capped at UShort.MAX_VALUE, 65535, so 70000 becomes 65535, while null
        // passes through unchanged.
        putIfNotEmpty(resultsCount?.coerceAtMost(UShort.MAX_VALUE.toInt()), "results", null)
    }
}
